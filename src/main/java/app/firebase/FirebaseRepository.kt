/*
 * Writes the signed-in user's profile fields into Firestore under the account uid and reports the
 * outcome through callbacks. The auth and Firestore instances are obtained once per repository.
 * The constructor scope only decides whether the storage reference is fetched.
 */
package app.firebase

import app.user.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage

class FirebaseRepository(functionalScope: Int) {

    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    init {
        // Every scope except 1 also obtains the storage reference
        if (functionalScope != 1) {
            FirebaseStorage.getInstance().reference
        }
    }

    /**
     * When no user is signed in, nothing is written and neither callback is called.
     */
    fun saveUser(user: User, onSuccess: () -> Any?, onError: (Any?) -> Any?) {
        val currentUser: FirebaseUser? = auth.currentUser
        if (currentUser != null) {
            val firebaseUser = currentUser
            val userData = hashMapOf(
                Pair("ID", firebaseUser.uid),
                Pair("AccessPlan", user.accessPlan),
                Pair("Nickname", user.nickname),
                Pair("StoreReview", user.storeReview),
                Pair("Scoring", user.scoring)
            )
            // Merging keeps any fields of the stored document that userData does not list.
            // Failures go to ErrorMessageHandler with action 5, which also accepts a null message.
            firestore.collection("User")
                .document(firebaseUser.uid)
                .set(userData, SetOptions.merge())
                .addOnSuccessListener { onSuccess() }
                .addOnFailureListener(ErrorMessageHandler(onError, 5))
        }
    }
}
