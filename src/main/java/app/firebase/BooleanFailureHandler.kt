/*
 * Failure listener for Firebase tasks that reports any exception to its callback as false with the
 * text "error", whatever the action number.
 */
package app.firebase

import app.tasting4.TastingActionLambda
import com.google.android.gms.tasks.OnFailureListener

class BooleanFailureHandler(private val resultCallback: TastingActionLambda, private val invokedAction: Int) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        when (invokedAction) {
            0 -> resultCallback(false, "error")
            else -> resultCallback(false, "error")
        }
    }
}
