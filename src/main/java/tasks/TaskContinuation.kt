/*
 * Turns a finished token task into the follow-up task that runs the owner's call with that token.
 */
package tasks

import app.mibetra.ui.UiHelpers
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** UiHelpers.callWithRecaptcha's call with a token: the owner's call runs with the verification's token. */
class TaskContinuation(private val kind: Int, private val unused: Boolean) : Continuation<String, Task<Any?>> {
    /**
     * Must be set before then runs, or lateinit throws.
     */
    lateinit var owner: UiHelpers

    override fun then(task: Task<String>): Task<Any?> = owner.executeWithToken(task.result)
}
