package app.user

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Kind 0: loads the signed-in user's "User" document into the local user table, then runs
 * onSuccess. A document without data leaves the local user as it is; a failed read hands its
 * message to onError. With nobody signed in, onSuccess runs at once.
 */
class UserActions(
    private val repository: TastingRepository,
    private val onSuccess: () -> Unit,
    private val onError: (Any?) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser == null) {
            onSuccess()
            return
        }
        FirebaseFirestore.getInstance().collection("User").document(currentUser.uid).get()
            .addOnSuccessListener { document ->
                val data = document.data
                if (data != null) {
                    val local = repository.getUser()
                    repository.saveUser(
                        User(
                            scoring = (data["Scoring"] as Long?)?.toInt() ?: local.scoring,
                            accessPlan = data["AccessPlan"] as String? ?: local.accessPlan,
                            nickname = data["Nickname"] as String? ?: local.nickname,
                            email = currentUser.email,
                            storeReview = data["StoreReview"] as Boolean? ?: local.storeReview
                        )
                    )
                }
                onSuccess()
            }
            .addOnFailureListener { onError(it.message.toString()) }
    }
}
