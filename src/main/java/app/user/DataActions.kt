/*
 * Called with the repository and the finished sign-in task; success hands over to UserActions kind
 * 0, which reads the cloud profile before calling onSuccess, while failure leaves local data
 * untouched.
 */
package app.user

import app.firebase.FirebaseRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

/**
 * Completion of an email sign-in: on success the user's cloud profile is loaded into the local
 * user table before onSuccess runs; a refused sign-in hands its message to onError.
 */
class DataActions(
    private val onError: (Any?) -> Unit,
    private val repository: TastingRepository,
    private val onSuccess: () -> Unit
) : (FirebaseRepository, Task<AuthResult>) -> Unit {
    override fun invoke(firebaseRepository: FirebaseRepository, task: Task<AuthResult>) {
        if (task.isSuccessful) {
            // The secondary UserActions constructor takes the repository first and moves the kind
            // to the end.
            UserActions(repository, onSuccess, onError, 0).invoke()
        } else {
            // With no exception the message is null, and toString turns it into the text "null",
            // so onError always receives a String.
            onError(task.exception?.message.toString())
        }
    }
}
