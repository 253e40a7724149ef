package app.firebase

import com.google.android.gms.tasks.OnFailureListener
import f9.c_2

class ErrorMessageHandler(val callback: c_2?, private val invokedAction: Int) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Actions 0 to 4 throw on a null callback or message. Action 5 skips a null callback.
        when (invokedAction) {
            0, 1, 2, 3, 4 -> callback!!.invoke(exception.message!!)
            5 -> callback?.invoke(exception.message.toString())
            else -> callback!!.invoke(exception.message.toString())
        }
    }
}
