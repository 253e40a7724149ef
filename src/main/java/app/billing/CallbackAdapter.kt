/*
 * Adapts a single-argument function call to one of many listener types, chosen by an integer kind
 * fixed at construction. invoke casts target to the type that kind expects, and for most kinds the
 * argument too, then forwards to it; a mismatched target or argument throws ClassCastException.
 * Most kinds return Unit, while kinds 0, 14 and 15 return a value: an orientation lock object or a
 * string. Kind 16 parses a Firestore document into TastingData and hands the list to another
 * CallbackAdapter, which kind 13 can consume by adding the items to a TastingDataFetcher.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import common.UtilsCommon
import filters.Filter
import filters.FilterActionCallback
import filters.FilterState
import images.ImagePickCallback
import notes.NoteTextCallback
import reminders.ReminderActionCallback
import reminders.ReminderCallback
import reminders.ReminderFlagCallback
import reminders.ReminderResultCallback
import reminders.ReminderStateCallback
import search.SearchTextCallback
import tasting.TastingData
import tasting.TastingDataFetcher
import tastings.TastingActionCallback
import tastings.TastingImageCallback
import tastings.TastingTextCallback
import app.billing.IndexedRunnable
import app.billing.OrientationLock

/**
 * One-argument callback whose behaviour is selected by [kind]; [target] is the wrapped receiver.
 */
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Dispatches on kind; any kind not listed, including negatives and values above 28, falls
     * through to the FilterActionCallback branch.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Locks the screen to portrait and remembers the previous orientation
                val activity: Activity? = UtilsCommon.findActivity(target as Context)
                // Without an enclosing Activity no orientation is changed, and an
                // IndexedRunnable(0) is returned in place of the lock object.
                if (activity == null) {
                    return IndexedRunnable(0)
                }
                // Read before overwriting so OrientationLock receives the orientation that was in
                // effect before the lock.
                val requestedOrientation = activity.requestedOrientation
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return OrientationLock(activity, requestedOrientation)
            }
            1 -> {
                val uri = p as Uri
                (target as ImagePickCallback).invoke(uri)
            }
            2 -> {
                // Only the number of documents in the query result is passed on, not the documents
                // themselves.
                val count = (p as QuerySnapshot).documents.size
                (target as ReminderResultCallback).invoke(count)
            }
            3 -> (target as ReminderCallback).invoke()
            4 -> (target as ReminderActionCallback).invoke()
            5 -> (target as ReminderCallback).invoke()
            6 -> (target as ReminderStateCallback).invoke()
            7 -> (target as ReminderCallback).invoke()
            8 -> (target as ReminderCallback).invoke()
            9 -> (target as ReminderCallback).invoke()
            10 -> {
                // Passes true when the query matched no documents, so an empty snapshot yields
                // true.
                val empty = (p as QuerySnapshot).documents.isEmpty()
                (target as ReminderResultCallback).invoke(empty)
            }
            // The argument is ignored; the flag callback always receives true.
            11 -> (target as ReminderFlagCallback).invoke(true)
            12 -> {
                val uri = p as Uri
                (target as TastingImageCallback).invoke(uri)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p as List<TastingData>
                // Appends in list order to the fetcher's items without clearing them first, so
                // repeated calls accumulate entries.
                for (item in list) {
                    (target as TastingDataFetcher).items.add(item)
                }
            }
            // Renders one collection element, printing (this Collection) instead of recursing when
            // the element is the collection itself.
            14 -> return if (p === target as AbstractCollection<*>) "(this Collection)" else p.toString()
            15 -> {
                val entry = p as Map.Entry<*, *>
                val map = target as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Self-references on either side print as (this Map), so a map that contains
                // itself does not recurse; e.g. key "a" whose value is the map gives a=(this Map).
                builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            16 -> {
                val data = (p as DocumentSnapshot).data
                // A document without data ends here and the target is not called at all.
                if (data != null) {
                    @Suppress("UNCHECKED_CAST")
                    val entries = data["TastingData"] as List<HashMap<String, Any?>>?
                    val list = ArrayList<TastingData>()
                    // When the TastingData field is absent the target still receives an empty
                    // list.
                    if (entries != null) {
                        for (entry in entries) {
                            val id = entry["ID"] as String
                            // TastingID comes from the top-level document, so every item built
                            // from it shares the same value.
                            val tastingId = data["TastingID"] as String
                            // FileStructure must be present, while CustomItem, Note and Result may
                            // be null; Amount is read as a Long and narrowed to Int.
                            val fileStructure = entry["FileStructure"] as String
                            val customItem = entry["CustomItem"] as String?
                            val amount = (entry["Amount"] as Long).toInt()
                            val note = entry["Note"] as String?
                            val result = entry["Result"] as String?
                            list.add(TastingData(id, tastingId, fileStructure, customItem, amount, note, result))
                        }
                    }
                    (target as CallbackAdapter).invoke(list)
                }
            }
            17 -> {
                val text = p as String
                (target as NoteTextCallback).invoke(text)
            }
            18 -> {
                val text = p as String
                (target as TastingTextCallback).invoke(text)
            }
            19 -> {
                val text = p as String
                (target as TastingTextCallback).invoke(text)
            }
            20 -> {
                val text = p as String
                (target as NoteTextCallback).invoke(text)
            }
            21 -> {
                val text = p as String
                (target as SearchTextCallback).invoke(text)
            }
            22 -> {
                val text = p as String
                (target as NoteTextCallback).invoke(text)
            }
            23 -> {
                val filter = p as Filter?
                val state = target as FilterState
                // A null filter resets the state to its default filter instead of clearing it.
                if (filter != null) {
                    state.setFilter(filter)
                } else {
                    state.setFilter(state.defaultFilter())
                }
            }
            24 -> (target as FilterActionCallback).invoke()
            // The target is an optional no-argument function, so a null target makes this kind a
            // no-op.
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (() -> Unit)?
                action?.invoke()
            }
            26 -> (target as TastingActionCallback).invoke()
            27 -> (target as FilterActionCallback).invoke()
            28 -> (target as ReminderCallback).invoke()
            else -> (target as FilterActionCallback).invoke()
        }
        // Kinds that reach this line report Unit; only kinds 0, 14 and 15 return earlier with a
        // value.
        return Unit
    }
}
