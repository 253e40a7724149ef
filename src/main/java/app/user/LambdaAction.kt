/*
 * Handles a finished registration task: success copies the new email into the local user and
 * passes that user, with both callbacks, to FirebaseRepository.saveUser; failure reports the
 * task's message.
 */
package app.user

import app.firebase.FirebaseRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

/**
 * Completion of a registration: on success the local user, with the new email, is saved as the
 * account's cloud profile and onSuccess runs once it is written; a refused registration hands its
 * message to onError.
 */
class LambdaAction(
    private val email: String,
    private val repository: TastingRepository,
    private val onError: (Any?) -> Unit,
    private val onSuccess: () -> Unit
) : (FirebaseRepository, Task<AuthResult>) -> Unit {
    override fun invoke(firebaseRepository: FirebaseRepository, task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val user = repository.getUser()
            // email is User's only var, so the local copy is changed in place; while the user
            // table is empty, getUser returns defaults, and the saved profile then carries default
            // scoring and plan along with this email.
            user.email = email
            firebaseRepository.saveUser(user, onSuccess, onError)
        } else {
            // With no exception, onError receives the text "null".
            onError(task.exception?.message.toString())
        }
    }
}
