/*
 * Failure listener that hands the exception message to an optional callback, with the action
 * number deciding how nulls are handled.
 */
package app.firebase

import com.google.android.gms.tasks.OnFailureListener

class ErrorMessageHandler(val callback: ((String) -> Any?)?, private val invokedAction: Int) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        when (invokedAction) {
            // Throws if the callback or the message is null; action 5 skips a null callback and
            // turns a null message into text.
            0, 1, 2, 3, 4 -> callback!!.invoke(exception.message!!)
            5 -> callback?.invoke(exception.message.toString())
            else -> callback!!.invoke(exception.message.toString())
        }
    }
}
