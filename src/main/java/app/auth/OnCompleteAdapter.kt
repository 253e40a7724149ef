/*
 * Adapts a two-argument completion function to the Play Services completion listener: the
 * repository is bound when the adapter is built, and every finished task, successful or failed, is
 * passed on once together with it.
 */
package app.auth

import app.firebase.FirebaseRepository
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

/**
 * Hands a finished sign-in (kind 1, DataActions) or registration (kind 0, LambdaAction) task on to
 * its completion, together with the repository that started it.
 */
class OnCompleteAdapter(
    private val repository: FirebaseRepository,
    private val completion: (FirebaseRepository, Task<AuthResult>) -> Unit,
    private val kind: Int
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        completion(repository, task)
    }
}
