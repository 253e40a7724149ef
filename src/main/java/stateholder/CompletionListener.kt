/*
 * Bridges a coroutine Deferred into a CallbackToFutureAdapter future: run as the job's completion
 * handler, it maps how the job ended onto the completer.
 */
package stateholder

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/** Completes the future of UiHelpers.asListenableFuture when the deferred job completes. */
class CompletionListener(
    private val kind: Int,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val job: Deferred<*>,
) : (Throwable?) -> Unit {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        // A null cause means normal completion, so getCompleted returns the value; cancellation
        // cancels the future, any other error fails it.
        when (cause) {
            null -> completer.set(job.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
