/*
 * Turns the raw value of a Firestore or Storage task into what a caller's callback expects, with
 * the action number set at construction choosing the conversion. The handler is itself a
 * one-argument function, so an instance can be passed wherever such a lambda is taken. Actions 1
 * and 2 map query documents field by field into Tasting objects, and action 3 reads a nickname
 * from one document. The remaining actions pass the value through or send a fixed number.
 */
package app.firebase

import android.net.Uri
import app.tasting4.Tasting
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

/**
 * Handles a Firestore result according to invokedAction and always returns Unit.
 */
class FirestoreResultHandler(private val callback: (Any?) -> Any?, private val invokedAction: Int) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        when (invokedAction) {
            // Action 0 expects a Uri; a null value throws here and never reaches the callback.
            0 -> callback((value as Uri?)!!)

            1 -> {
                // The cast throws ClassCastException if the task result is not a QuerySnapshot.
                val taskResult = value as QuerySnapshot
                val tastings = ArrayList<Tasting>()

                taskResult.documents.forEach { document ->
                    val doc: DocumentSnapshot = document
                    val documentMap = doc.data
                    // Documents without data are skipped, so the list can be shorter than the
                    // result or empty.
                    if (documentMap != null) {
                        // Every field except Image and Locked must be present with the shown type,
                        // otherwise a cast throws and the whole conversion stops. Firestore
                        // numbers arrive as Long and are narrowed with toInt; for example, a
                        // GroupLimit of 6L becomes 6.
                        tastings.add(
                            Tasting(
                                documentMap["ID"] as String,
                                documentMap["WineName"] as String,
                                documentMap["WineProducer"] as String,
                                documentMap["WineRegion"] as String,
                                documentMap["Image"] as String?,
                                documentMap["CreatedAt"] as String,
                                documentMap["Owner"] as String,
                                documentMap["FriendsTasting"] as Boolean,
                                documentMap["InviteCode"] as String,
                                (documentMap["GroupLimit"] as Long).toInt(),
                                documentMap["BlindTasting"] as Boolean,
                                (documentMap["ScoringSystem"] as Long).toInt(),
                                documentMap["WinePseudo"] as String,
                                documentMap["ShowWineData"] as Boolean,
                                documentMap["ShowSummary"] as Boolean,
                                documentMap["ShowDetailed"] as Boolean,
                                documentMap["Locked"] as Boolean?
                            )
                        )
                    }
                }

                // Called even when nothing matched, with an empty list.
                callback(tastings)
            }

            2 -> {
                val taskResult = value as QuerySnapshot
                // Only the first document of the result is used
                val resultMap = taskResult.documents.firstOrNull()?.data
                // Without a document or its data the callback is never called.
                if (resultMap != null) {
                    // Same field mapping and cast rules as action 1, for a single tasting.
                    val tasting = Tasting(
                        resultMap["ID"] as String,
                        resultMap["WineName"] as String,
                        resultMap["WineProducer"] as String,
                        resultMap["WineRegion"] as String,
                        resultMap["Image"] as String?,
                        resultMap["CreatedAt"] as String,
                        resultMap["Owner"] as String,
                        resultMap["FriendsTasting"] as Boolean,
                        resultMap["InviteCode"] as String,
                        (resultMap["GroupLimit"] as Long).toInt(),
                        resultMap["BlindTasting"] as Boolean,
                        (resultMap["ScoringSystem"] as Long).toInt(),
                        resultMap["WinePseudo"] as String,
                        resultMap["ShowWineData"] as Boolean,
                        resultMap["ShowSummary"] as Boolean,
                        resultMap["ShowDetailed"] as Boolean,
                        resultMap["Locked"] as Boolean?
                    )
                    callback(tasting)
                }
            }

            3 -> {
                val result = value as DocumentSnapshot
                // A missing document gives null data and no callback; a present one must hold
                // Nickname as a String.
                val nicknameMap = result.data
                if (nicknameMap != null) {
                    callback(nicknameMap["Nickname"] as String)
                }
            }

            // Actions 4 and 5 forward the value unchanged, but it must be a non-null String.
            4 -> callback(value as String)

            5 -> callback(value as String)

            // Actions 6, 7 and every other number ignore the value and send the fixed numbers 5,
            // 20 and 100.
            6 -> callback(5)

            7 -> callback(20)

            else -> callback(100)
        }
        return Unit
    }

}
