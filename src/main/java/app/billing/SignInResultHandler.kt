package app.billing

import P6.o_2
import android.content.Intent
import com.bravavex.mibetra.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The result of the Google sign-in activity. */
class SignInResultHandler(val activity: MainActivity) : f.b_2 {
    override fun g(o: Any?) {
        val activityResult = o as f.a_2
        MainActivity.DEFAULT_FLAG
        // -1 is Activity.RESULT_OK; every other result code ends at the cancelled task.
        if (activityResult.a == -1) {
            K5.h_2.a
            val defaultStatus = Status.o
            val data: Intent? = activityResult.b
            val signInResult: J5.c_2
            if (data == null) {
                signInResult = J5.c_2(null, defaultStatus)
            } else {
                val parcelableExtra = data.getParcelableExtra<Status>("googleSignInStatus")
                val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // A returned account wins over any status extra; without one, the extra status is
                // used, or the default when that is absent.
                signInResult = if (signInAccount == null) {
                    J5.c_2(null, parcelableExtra ?: defaultStatus)
                } else {
                    J5.c_2(signInAccount, Status.e_2)
                }
            }
            val status = signInResult.a
            // The account is kept only when status.g() holds; otherwise the task carries an
            // exception built from the status.
            val account: GoogleSignInAccount? = if (status.g()) signInResult.b else null
            val c: Task<GoogleSignInAccount> = if (account != null) {
                Tasks.forResult(account)
            } else {
                Tasks.forException(com.google.android.gms.common.internal.H_2.k(status))
            }
            if (c.isSuccessful) {
                val googleSignInAccount: GoogleSignInAccount? = c.result
                if (googleSignInAccount != null) {
                    val credential = o_2(googleSignInAccount.c, null)
                    val tastingCallback = TastingCallback(0, activity, googleSignInAccount)
                    activity.auth.c(credential).addOnSuccessListener(SuccessDispatcher(tastingCallback, 0)).addOnFailureListener(FailureHandler(activity, 0))
                    // Each outcome launches exactly one path; without these returns the cancelled
                    // task would also run.
                    return
                }
                p9.F_2.x(activity, null, SignInMissingAccountTask(activity, null), 3)
                return
            }
            p9.F_2.x(activity, null, SignInFailedTask(activity, null), 3)
            return
        }
        p9.F_2.x(activity, null, SignInCancelledTask(activity, null), 3)
    }
}
