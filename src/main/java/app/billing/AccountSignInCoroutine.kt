/*
 * Publishes the signed-in Google account's email address on the activity's purchase event stream.
 */
package app.billing

import com.bravavex.mibetra.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

internal suspend fun accountSignInCoroutine(
    activity: MainActivity,
    account: GoogleSignInAccount
) {
    activity.purchaseEvents.emit(account.email)
}
