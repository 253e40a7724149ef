/*
 * Runs one of several actions chosen by caseIndex, as a one-argument function object over three
 * captures. Cases 0 to 3 and the final branch do data work. They save a tasting locally and mirror
 * its rows to Firestore, build or pass on a six-character code, query each listed tasting, add the
 * user to a group when there is room, and count down pending failures before publishing a cache.
 * Cases 4 to 6 add items to a LazyListScope. Each branch casts the captures to its own expected
 * types, so caseIndex and capture types must match.
 */
package app.tasting4

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.room.util.performBlocking
import app.account.ui.AccountScreenLambda
import app.account.ui.ComposableLambdaCacheF
import app.account.ui.TastingActions
import app.billing.SuccessDispatcher
import app.billing.TastingCallback
import app.firebase.ErrorMessageHandler
import app.firebase.FirebaseRepository
import app.firebase.FirestoreResultHandler
import app.firebase.BooleanFailureHandler
import app.firebase.NicknameHandler
import app.support3.AppSupport
import app.tasting3.TastingQuery
import app.tasting5.AccountViewModel2
import app.tasting5.MainViewModel
import app.tasting5.TastingViewModel3
import androidx.navigation.NavHostController
import com.google.firebase.firestore.FirebaseFirestore
import app.ui.screens.ItemContent
import app.ui.screens.ItemIndexAccessor
import app.ui.screens.ItemListLambda
import app.ui.screens.ItemRowContent
import app.ui.screens.ReminderKeys
import app.ui.screens.TextFieldContent
import com.bravavex.mibetra.data.MibeTraDatabase_Impl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import java.security.SecureRandom
import kotlin.jvm.internal.Ref
import tasting.TastingData

class TastingSyncLambda(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Builds case 5: items becomes capture1, onItemClick capture2 and onHeaderClick capture3, so
     * the two callbacks swap places relative to this parameter order.
     */
    constructor(items: List<*>, onHeaderClick: Function0<*>, onItemClick: Function1<*, *>) :
        this(items, onItemClick, onHeaderClick, 5)

    override fun invoke(value: Any?): Any? {
        val unit = Unit
        // Merge options are used by the Firestore writes in cases 0 and 3; with merge, fields
        // absent from the written map keep their stored values.
        val b = SetOptions.merge()
        val capture3Value = capture3
        val capture2Value = capture2
        val capture1Value = capture1
        when (caseIndex) {
            0 -> {
                val tasting = value as Tasting
                val manager = capture1Value as TastingManager
                // The tasting is inserted first, so the query below can see the captured tasting's
                // own rows.
                manager.tastingDao.insertTasting(tasting)
                val application = manager.application
                val tastingDao = AppSupport.getDatabase(application).tastingDao()
                AppSupport.getDatabase(application).tastingDao()
                val tastingId = (capture2Value as Tasting).tastingId
                val query = TastingQuery(tastingId, 7)
                // Runs the query synchronously on the Room database and blocks the calling thread
                // until the rows are returned.
                val list = performBlocking(tastingDao.database as MibeTraDatabase_Impl, true, false, query) as List<TastingData>
                // With no rows nothing is uploaded, but the completion callback below still runs.
                if (!list.isEmpty()) {
                    val instance = FirebaseAuth.getInstance()
                    val firestore = FirebaseFirestore.getInstance()
                    val user1 = instance.currentUser
                    if (user1 != null) {
                        val list1 = ArrayList<Any>()
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val data = iterator.next()
                            // The Firestore field names differ from the local ones: customTitle is
                            // stored as CustomItem and rating as Result.
                            val pairs = arrayOf(
                                Pair("ID", data.id),
                                Pair("FileStructure", data.fileStructure),
                                Pair("Note", data.note),
                                Pair("Amount", data.amount),
                                Pair("CustomItem", data.customTitle),
                                Pair("Result", data.rating),
                            )
                            list1.add(hashMapOf(*pairs))
                        }
                        val user2 = instance.currentUser!!
                        val userId = user2.uid
                        val pairs2 = arrayOf(
                            Pair("UserID", userId),
                            Pair("TastingID", list[0].tastingID),
                            Pair("TastingData", list1),
                        )
                        val map = hashMapOf(*pairs2)
                        // The document id joins uid and tasting id, e.g. uid "u1" and tasting "t9"
                        // give "u1t9", giving one document per user and tasting.
                        firestore.collection("TastingData")
                            .document(user1.uid + list[0].tastingID)
                            .set(map, b)
                    }
                }
                (capture3Value as Function0<*>).invoke()
                return unit
            }
            1 -> {
                val booleanValue = value as Boolean
                val actions = capture1Value as TastingActions
                // False generates a new code from the captured characters; true passes the
                // captured string on unchanged.
                if (!booleanValue) {
                    // Builds a six-character code from randomly picked characters
                    val range = 1..6
                    val list = ArrayList<Int>(10)
                    val random = SecureRandom()
                    for (i in range) {
                        // Each index lies in 0 until size and may repeat. An empty character list
                        // makes nextInt throw IllegalArgumentException.
                        list.add(random.nextInt((capture3Value as ArrayList<*>).size))
                    }
                    val list2 = ArrayList<Char>(list.size)
                    for (number in list) {
                        val character = (capture3Value as ArrayList<Char>)[number]
                        list2.add(character)
                    }
                    // Example: characters ['X','Y'] and picked indexes [1,0,0,1,1,0] give
                    // "YXXYYX".
                    actions.invoke(list2.joinToString(""))
                    return unit
                }
                actions.invoke(capture2Value as String)
                return unit
            }
            2 -> {
                val snapshot = value as QuerySnapshot
                val list = ArrayList<Any>()
                // An empty snapshot is reported at once with an empty list. Otherwise the results
                // come back through the per-document callbacks, which all receive the same list
                // instance.
                val empty = snapshot.documents.isEmpty()
                val handler = capture1Value as (Any?) -> Any?
                if (empty) {
                    handler.invoke(emptyList<Any>())
                }
                for (document in snapshot.documents) {
                    val map = document.data
                    // Documents without data are skipped and start no query.
                    if (map != null) {
                        val ref = (capture2Value as FirebaseRepository).firestore.collection("Tasting")
                        // A missing or non-string TastingID makes this cast throw.
                        val tastingId = map["TastingID"] as String
                        val task = ref.whereEqualTo("ID", tastingId).get()
                        val successCb = TastingCallback(10, handler, list)
                        val task1 = task.addOnSuccessListener(SuccessDispatcher(successCb, 20))
                        val failHandler = capture3Value as (Any?) -> Any?
                        task1.addOnFailureListener(ErrorMessageHandler(failHandler, 4))
                    }
                }
                return unit
            }
            3 -> {
                val intValue = value as Int
                val map = capture1Value as Map<*, *>
                // The one is added so the test below admits values up to GroupLimit: with
                // GroupLimit 5 the limit is 6, so 5 joins and 6 goes to the full-group branch.
                val limit = (map["GroupLimit"] as Long).toInt() + 1
                val group = capture3Value as TastingActionLambda
                if (intValue < limit) {
                    val pairs = arrayOfNulls<Pair<String, Any?>>(3)
                    val s = map["ID"] as String
                    pairs[0] = Pair("TastingID", s)
                    val repo = capture2Value as FirebaseRepository
                    val auth = repo.auth
                    val user = auth.currentUser!!
                    val userId = user.uid
                    pairs[1] = Pair("UserID", userId)
                    pairs[2] = Pair("Nickname", "")
                    // All three slots are set just above, so requireNoNulls does not throw here.
                    val map1 = hashMapOf(*pairs.requireNoNulls())
                    val ref = repo.firestore.collection("TastingData")
                    val user2 = auth.currentUser!!
                    // Uses the same uid-plus-tasting-id document scheme as case 0 and merges into
                    // any existing document.
                    val task = ref.document(user2.uid + s).set(map1, b)
                    val successCb = TastingCallback(8, group, s)
                    task.addOnSuccessListener(SuccessDispatcher(successCb, 19))
                        .addOnFailureListener(BooleanFailureHandler(group, 1))
                } else {
                    // When the group is full, the owner's User document is read instead. If no one
                    // is signed in, nothing is requested and no handler is called.
                    val instance = FirebaseAuth.getInstance()
                    val firestore = FirebaseFirestore.getInstance()
                    val s = map["Owner"] as String
                    val successHandler = NicknameHandler(group, 1)
                    val failHandler = NicknameHandler(group, 2)
                    if (instance.currentUser != null) {
                        val task = firestore.collection("User").document(s).get()
                        val resultHandler = FirestoreResultHandler(
                            successHandler,
                            3,
                        )
                        task.addOnSuccessListener(SuccessDispatcher(resultHandler, 28))
                            .addOnFailureListener(ErrorMessageHandler(failHandler, 6))
                    }
                }
                return unit
            }
            4 -> {
                val lazy = value as LazyListScope
                val items = (capture1Value as State<*>).value as List<*>
                val size = items.size
                val accessor = ItemIndexAccessor(0, items)
                val z = capture3Value as TastingViewModel3
                val s = capture2Value as String
                val content = ItemListLambda(items, s, z)
                // A null key keys items by position, and the accessor is passed as the contentType
                // function.
                lazy.items(size, null, accessor) { index -> content(this, index) }
                val itemContent = ItemContent(z, 0)
                // A single item from the view model always follows the rows.
                lazy.item { itemContent(this, currentComposer, 0) }
                return unit
            }
            5 -> {
                val lazy = value as LazyListScope
                val action = capture3Value as Function0<*>
                val itemContent = ItemContent(action, 2)
                // The header item comes first. An empty list then shows one reminder item instead
                // of rows.
                lazy.item { itemContent(this, currentComposer, 0) }
                val list = capture1Value as List<Tasting>
                if (list.isEmpty()) {
                    lazy.item { ReminderKeys.reminderKey(this, currentComposer, 0) }
                } else {
                    val size = list.size
                    val accessor = ItemIndexAccessor(4, list)
                    val handler = capture2Value as (Int) -> Unit
                    val row = ItemRowContent(list, handler)
                    lazy.items(size, null, accessor) { index -> with(row) { ItemRowContent(index) } }
                }
                return unit
            }
            6 -> {
                val lazy = value as LazyListScope
                val viewModel = capture1Value as MainViewModel
                val composer = capture2Value as NavHostController
                // Builds a fixed sequence: the account item, then static sections alternating with
                // three text-field items, and finally an item built from the Context.
                val actions = AccountScreenLambda(4, viewModel, composer)
                lazy.item { actions(this) }
                lazy.item { ComposableLambdaCacheF.lambda1(this, currentComposer, 0) }
                val n1 = TextFieldContent(viewModel, 6)
                lazy.item { n1.itemContent(this) }
                lazy.item { ComposableLambdaCacheF.lambda2(this, currentComposer, 0) }
                val n2 = TextFieldContent(viewModel, 7)
                lazy.item { n2.itemContent(this) }
                lazy.item { ComposableLambdaCacheF.lambda3(this, currentComposer, 0) }
                val n3 = TextFieldContent(viewModel, 8)
                lazy.item { n3.itemContent(this) }
                lazy.item { ComposableLambdaCacheF.lambda4(this, currentComposer, 0) }
                val context = capture3Value as Context
                val s = ItemContent(context, 3)
                lazy.item { s(this, currentComposer, 0) }
                return unit
            }
            else -> {
                value as String
                // The counter is shared by all pending requests. Starting at 3, only the third
                // call publishes. A counter already at zero goes negative and never publishes.
                val counter = capture1Value as Ref.IntRef
                // Once the last pending request has failed, publish the collected value and stop syncing
                if (--counter.element == 0) {
                    val q = capture2Value as AccountViewModel2
                    val a2 = (capture3Value as Ref.ObjectRef<*>).element
                    // The cache is set before isSyncing is cleared, so observers that react to the
                    // end of syncing already see the new value.
                    q.cache.value = a2 as HashMap<String, Any>
                    val b2 = false
                    val g1 = q.isSyncing
                    g1.value = b2
                }
                return unit
            }
        }
    }
}
