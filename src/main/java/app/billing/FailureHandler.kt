/*
 * Routes a Play services task failure to a callback chosen by the integer kind given at
 * construction. Each kind casts target to one fixed type, so a kind that doesn't match its target
 * throws ClassCastException only when a failure occurs. Most kinds pass on just the message, while
 * kind 17 and the fallback receive the exception itself.
 */
package app.billing

import app.firebase.NicknameHandler
import app.tasks.TaskResultSink
import app.tasting3.DatabaseQuery
import app.tasting4.TastingLogger
import app.ui.screens.AuthStateHandler
import com.bravavex.mibetra.MainActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.launch

// Forwards a task failure to the target selected by kind.
class FailureHandler(
    val target: Any,
    val kind: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // Kind 0 ignores the exception and relaunches the startup coroutine in the
                // activity's coroutine scope.
                activity.launch { startupCoroutine(activity) }
            }
            // Kinds 1 to 11 assert the message is non-null, so a failure without a message throws
            // NullPointerException and the target is never called.
            1 -> (target as DatabaseQuery)(e.message!!)
            2 -> (target as DatabaseQuery)(e.message!!)
            3 -> (target as DatabaseQuery)(e.message!!)
            4 -> (target as TastingLogger)(e.message!!)
            5 -> (target as NicknameHandler)(e.message!!)
            6 -> (target as DatabaseQuery)(e.message!!)
            7 -> (target as DatabaseQuery)(e.message!!)
            8 -> (target as DatabaseQuery)(e.message!!)
            9 -> (target as TastingLogger)(e.message!!)
            10 -> (target as DatabaseQuery)(e.message!!)
            11 -> (target as DatabaseQuery)(e.message!!)
            // Kinds 12 to 16 use toString, so a missing message arrives as the text "null".
            12 -> (target as ErrorValueCallback)(e.message.toString())
            13 -> (target as ErrorValueCallback)(e.message.toString())
            14 -> (target as AuthStateHandler)(e.message.toString())
            15 -> (target as ErrorValueCallback)(e.message.toString())
            16 -> (target as DatabaseQuery)(e.message.toString())
            17 -> (target as TaskCompletionSource<*>).setException(e)
            else -> {
                val sink = target as TaskResultSink
                // The sink is marked failed before it is completed.
                sink.fail(e)
                sink.complete()
            }
        }
    }
}
