/*
 * TastingManager moves tasting records between the Firestore "Tasting" collection and local DAOs
 * taken from AppSupport's database. fetchTasting queries Firestore by the "ID" field and maps each
 * matching document into a Tasting for its callback. fetchTastingForUser maps documents the same
 * way but passes each one through saveTasting before its callback runs. saveTasting writes to a
 * Firestore document keyed by user uid plus tasting ID when someone is signed in, and inserts into
 * tastingDao otherwise. Firestore failures are only logged, so on failure the caller's callback is
 * not invoked.
 */
package app.tasting4

import app.support3.AppSupport
import android.app.Application
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import tasting.TastingDataFetcher

class TastingManager(val application: Application) {

    /**
     * Each DAO comes from the database that AppSupport.getDatabase returns for this application;
     * here only tastingDao is read or written, for local inserts and counts.
     */
    val tastingDao = AppSupport.getDatabase(application)
        .tastingDao()
    val currentTastingDao = AppSupport.getDatabase(application)
        .currentTastingDao()
    val wineDao = AppSupport.getDatabase(application).wineDataDao()
    val dataFetcher = TastingDataFetcher(application)
    /**
     * The methods use this instance only as a sign-in gate, then call FirebaseAuth.getInstance()
     * again for the user they work with.
     */
    val auth = FirebaseAuth.getInstance()

    /**
     * onComplete runs once per document whose "ID" equals tastingID. It runs twice if two
     * documents share that ID, and never if none match, nobody is signed in, or the query fails.
     */
    fun fetchTasting(tastingID: String, onComplete: (Tasting) -> Unit) {
        if (auth.getCurrentUser() != null) {
            val firebaseAuth = FirebaseAuth.getInstance()
            val firestore = FirebaseFirestore.getInstance()
            val storage = FirebaseStorage.getInstance().reference
            // The wrapper only forwards each mapped Tasting to onComplete unchanged.
            val fetchCallback: (Tasting) -> Unit = { result ->
                onComplete(result)
            }
            if (firebaseAuth.getCurrentUser() != null) {
                firestore.collection("Tasting").whereEqualTo("ID", tastingID).get()
                    .addOnSuccessListener { result ->
                        for (document in result){
                            // ID, CreatedAt and Owner use hard casts, so a document missing one of
                            // them throws inside the listener. The other fields take the
                            // no-argument constructor's values when absent or of another type.
                            val tastingObj = Tasting(
                                document.get("ID") as String,
                                document.get("WineName") as? String ?: "",
                                document.get("WineProducer") as? String ?: "",
                                document.get("WineRegion") as? String ?: "",
                                document.get("Image") as? String,
                                document.get("CreatedAt") as String,
                                document.get("Owner") as String,
                                document.get("FriendsTasting") as? Boolean ?: false,
                                document.get("InviteCode") as? String ?: "",
                                (document.get("GroupLimit") as? Long)?.toInt() ?: 10,
                                document.get("BlindTasting") as? Boolean ?: false,
                                (document.get("ScoringSystem") as? Long)?.toInt() ?: 5,
                                document.get("WinePseudo") as? String ?: "",
                                document.get("ShowWineData") as? Boolean ?: false,
                                document.get("ShowSummary") as? Boolean ?: false,
                                document.get("ShowDetailed") as? Boolean ?: false,
                                document.get("Locked") as? Boolean
                            )
                            fetchCallback.invoke(tastingObj)
                        }
                    }
                    .addOnFailureListener { exception ->
                        Log.e("devlog123", exception.message.toString())
                    }
            }
        }
    }

    // Fetches the tasting and saves it for the current user
    fun fetchTastingForUser(tastingID: String?, onComplete: (Tasting) -> Any?) {
        // Each fetched Tasting goes through saveTasting with onComplete as its completion, so the
        // caller is called back only after that save path finishes, not straight from the query.
        if (auth.getCurrentUser() != null) {
            val firebaseAuth = FirebaseAuth.getInstance()
            val firestore = FirebaseFirestore.getInstance()
            val storage = FirebaseStorage.getInstance().reference
            // Whatever onComplete returns is discarded; only the side effect of calling it
            // matters.
            val fetchTastingForUserCallback: (Tasting) -> Unit = { result ->
                saveTasting(result) { onComplete(result) }
            }
            if (firebaseAuth.getCurrentUser() != null) {
                firestore.collection("Tasting").whereEqualTo("ID", tastingID).get()
                    .addOnSuccessListener { result ->
                        for (document in result){
                            // Same mapping as fetchTasting: a missing ID, CreatedAt or Owner
                            // throws.
                            val tastingObj = Tasting(
                                document.get("ID") as String,
                                document.get("WineName") as? String ?: "",
                                document.get("WineProducer") as? String ?: "",
                                document.get("WineRegion") as? String ?: "",
                                document.get("Image") as? String,
                                document.get("CreatedAt") as String,
                                document.get("Owner") as String,
                                document.get("FriendsTasting") as? Boolean ?: false,
                                document.get("InviteCode") as? String ?: "",
                                (document.get("GroupLimit") as? Long)?.toInt() ?: 10,
                                document.get("BlindTasting") as? Boolean ?: false,
                                (document.get("ScoringSystem") as? Long)?.toInt() ?: 5,
                                document.get("WinePseudo") as? String ?: "",
                                document.get("ShowWineData") as? Boolean ?: false,
                                document.get("ShowSummary") as? Boolean ?: false,
                                document.get("ShowDetailed") as? Boolean ?: false,
                                document.get("Locked") as? Boolean
                            )
                            fetchTastingForUserCallback.invoke(tastingObj)
                        }
                    }
                    .addOnFailureListener { exception ->
                        Log.e("devlog123", exception.message.toString())
                    }
            }
        }
    }

    /**
     * Counts local tastings whose friendsTasting is false, e.g. false, true, false gives 2. The !!
     * throws if any stored tasting has a null friendsTasting.
     */
    fun countUnlockedTastings(): Int {
        val tastings = tastingDao.getAllTastings()
        val unlockedTastings = tastings.count { !it.friendsTasting!! }
        return unlockedTastings
    }

    /**
     * There are three outcomes: a foreign owner skips Firestore, a signed-in owner or ownerless
     * tasting is merged into Firestore, and no signed-in user means a local insert only.
     */
    fun saveTasting(tasting: Tasting, onComplete: () -> Unit) {
        if (auth.getCurrentUser() != null) {
            val firebaseAuth = FirebaseAuth.getInstance()
            val firestore = FirebaseFirestore.getInstance()
            val storage = FirebaseStorage.getInstance().reference
            // Stores the saved tasting and uploads the user's notes on it (TastingSyncLambda 0).
            val saveTastingCallback = TastingSyncLambda(this, tasting, onComplete, 0)
            val user = firebaseAuth.getCurrentUser()
            if (user != null) {
                // A tasting owned by another user is not written to Firestore
                if (tasting.owner != "" && tasting.owner != user.uid) {
                    // The TastingSyncLambda step still runs here, as it would after a successful
                    // Firestore write, so callers see the same completion path.
                    saveTastingCallback(tasting)
                    return
                }
                // The Tasting object itself is changed, so an empty owner becomes the current uid
                // and the callback receives the updated object.
                tasting.owner = user.uid

                val sharedTasting = hashMapOf(
                    "ID" to tasting.tastingId,
                    "UserID" to user.uid,
                    "WineName" to tasting.wineName,
                    "WineProducer" to tasting.wineProducer,
                    "WineRegion" to tasting.wineRegion,
                    "Image" to tasting.image,
                    "CreatedAt" to tasting.createdAt,
                    "Owner" to user.uid,
                    "FriendsTasting" to tasting.friendsTasting,
                    "InviteCode" to tasting.inviteCode,
                    "GroupLimit" to tasting.groupLimit,
                    "BlindTasting" to tasting.blindTasting,
                    "ScoringSystem" to tasting.scoringSystem,
                    "WinePseudo" to tasting.winePseudo,
                    "ShowWineData" to tasting.showWineData,
                    "ShowSummary" to tasting.showSummary,
                    "ShowDetailed" to tasting.showDetailed,
                    "Locked" to tasting.locked
                )
                // The document key is the uid directly followed by the tasting ID, e.g. uid "u1"
                // and ID "t9" give "u1t9". SetOptions.merge() keeps any stored fields that are not
                // in this map.
                val score = firestore.collection("Tasting")
                score.document(user.uid + tasting.tastingId).set(sharedTasting, SetOptions.merge()).addOnSuccessListener {
                    saveTastingCallback(tasting)
                }.addOnFailureListener { exception ->
                    Log.e("devlog123", exception.message.toString())
                }
            }
            // Once a user is signed in, the method never reaches the local insert below, even if
            // the Firestore write fails. In that case onComplete never runs.
            return
        }
        // No signed-in user: the tasting is only stored locally
        tastingDao.insertTasting(tasting)
        onComplete()
    }

    /**
     * The nickname goes into the separate "TastingData" collection. Afterwards the tasting is
     * fetched again from "Tasting", so onComplete gets a Tasting built without the nickname field.
     */
    fun updateNickname(tastingID: String, newNickname: String, onComplete: (Tasting) -> Unit) {
        if (auth.getCurrentUser() != null) {
            Log.d("DEVLOG11", tastingID)
            val firebaseAuth = FirebaseAuth.getInstance()
            val firestore = FirebaseFirestore.getInstance()
            val storage = FirebaseStorage.getInstance().reference
            val setNicknameCallback: () -> Unit = {
                fetchTasting(tastingID, onComplete)
            }

            val sharedTasting = hashMapOf(
                "TastingID" to tastingID,
                "UserID" to firebaseAuth.getCurrentUser()!!.getUid(),
                "Nickname" to newNickname
            )
            val score3 = firestore.collection("TastingData")
            // This uses the same uid-plus-ID key scheme as saveTasting, but in "TastingData". The
            // !! throws if sign-in is lost between the check and this line.
            score3.document(firebaseAuth.currentUser!!.uid + tastingID).set(sharedTasting, SetOptions.merge()).addOnSuccessListener {
                setNicknameCallback()
            }.addOnFailureListener { exception ->
                Log.e("devlog123", exception.message.toString())
            }
        }
    }

    /** The companion's updateGroupLimit, for callers that hold the app's TastingManager. */
    @JvmName("updateGroupLimitOf")
    fun updateGroupLimit(groupLimit: Int, onComplete: () -> Any?, tastingID: String) =
        Companion.updateGroupLimit(groupLimit, { onComplete() }, tastingID)

    companion object {
        @JvmStatic
        fun getImageUrl(image: String, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
            val auth = FirebaseAuth.getInstance()
            val firestore = FirebaseFirestore.getInstance()
            val storage = FirebaseStorage.getInstance().reference
            val imageRef = storage.child("images/$image")
            imageRef.downloadUrl
                .addOnSuccessListener { uri -> onSuccess(uri.toString()) }
                .addOnFailureListener { exception -> onFailure(exception) }
        }

        @JvmStatic
        fun updateGroupLimit(groupLimit: Int, onComplete: () -> Unit, tastingID: String) {
            val auth = FirebaseAuth.getInstance()
            val firestore = FirebaseFirestore.getInstance()
            val storage = FirebaseStorage.getInstance().reference
            val setGroupLimitCallback: () -> Unit = {
                onComplete()
            }

            val sharedTasting = hashMapOf(
                "GroupLimit" to groupLimit
            )
            val score = firestore.collection("Tasting")
            // The chain has no failure listener, so a failed write is not logged and onComplete is
            // simply never called.
            score.document(auth.currentUser!!.uid + tastingID).set(sharedTasting, SetOptions.merge()).addOnSuccessListener {
                setGroupLimitCallback()
            }
        }
    }

}
