/*
 * Decides after a Firebase auth task whether to repeat it with a reCAPTCHA token. then reads the
 * failure's error code and picks the helper that would fetch a token. When both fit, it asks
 * verifyWithRecaptcha for a token and chains the stored continuation on that task.
 */
package recaptcha

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import tasks.TaskContinuation
import verification.SiteKeyCache

/**
 * The retry step of UiHelpers.callWithRecaptcha. After a call with a token, one the server refused
 * as a reCAPTCHA token runs again with a fresh one; after a call without a token, one the server
 * refused for its missing token runs again with a token, when the auth has a reCAPTCHA helper.
 * Any other result is handed on as it is.
 */
class RecaptchaContinuation private constructor(
    var email: String?,
    private var helper: SiteKeyCache?,
    var action: RecaptchaAction?,
    var continuation: TaskContinuation?,
    private val kind: Int,
) : Continuation<Any?, Task<Any?>> {
    /**
     * Set after construction, and read only when kind is not 0, to reach the auth's reCAPTCHA
     * helper.
     */
    var auth: FirebaseAuth? = null

    constructor(email: String?, helper: SiteKeyCache, action: RecaptchaAction?, continuation: TaskContinuation) :
        this(email, helper, action, continuation, 0)

    /**
     * Builds a continuation with no helper, so a retry is possible only after auth is set.
     */
    constructor(kind: Int, unused: Boolean) : this(null, null, null, null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<Any?> {
        // A success, or a failure that is not a FirebaseAuthException, passes through unchanged.
        val error = (task.exception as? FirebaseAuthException)?.errorCode ?: return task
        // The auth's helper is read under a lock on the auth object.
        val retryHelper = if (kind == 0) helper else auth?.let { synchronized(it) { it.j } }
        // For kind 0 the test also matches MISSING_RECAPTCHA_TOKEN, because that code contains
        // RECAPTCHA_TOKEN.
        val refused = if (kind == 0) error.contains("RECAPTCHA_TOKEN") else error.contains("MISSING_RECAPTCHA_TOKEN")
        if (!refused || retryHelper == null) {
            return task
        }
        return retryHelper.verifyWithRecaptcha(email, true, action).continueWithTask(continuation!!) as Task<Any?>
    }
}
