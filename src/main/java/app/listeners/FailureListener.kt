/*
 * Turns a failed Play services Task into a null result for the caller's onResult callback.
 */
package app.listeners

import app.firebase.FirebaseRepository
import com.google.android.gms.tasks.OnFailureListener

/**
 * A failed read of the user document (TaskRunnerWithLambda kind 5): onResult gets null, as it does
 * when no user is signed in.
 */
class FailureListener(val repository: FirebaseRepository, private val onResult: (Any?) -> Any?) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The exception itself is discarded.
        onResult(null)
    }
}
