package app.billing

import android.content.Intent
import com.bravavex.mibetra.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GoogleAuthProvider

/** The result of the Google sign-in activity. */
class SignInResultHandler(val activity: MainActivity) : f.b_2 {
    override fun g(o: Any?) {
        val activityResult = o as f.a_2
        MainActivity.DEFAULT_FLAG
        // -1 is Activity.RESULT_OK; every other result code ends at the cancelled task.
        if (activityResult.a == -1) {
            val data: Intent? = activityResult.b
            // The account is the result's; without one the task carries the result's status as
            // an exception.
            val c: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            if (c.isSuccessful) {
                val googleSignInAccount: GoogleSignInAccount? = c.result
                if (googleSignInAccount != null) {
                    val credential = GoogleAuthProvider.getCredential(googleSignInAccount.idToken, null)
                    val tastingCallback = TastingCallback(0, activity, googleSignInAccount)
                    activity.auth.signInWithCredential(credential).addOnSuccessListener(SuccessDispatcher(tastingCallback, 0)).addOnFailureListener(FailureHandler(activity, 0))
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
