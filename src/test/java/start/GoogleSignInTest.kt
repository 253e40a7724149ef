/*
 * Signs in through the app's Google sign-in path. The test starts the app, collects
 * purchaseEvents, opens settings and triggers the sign-in action. It answers the started sign-in
 * activity with an account built from a parcel, then checks four results: Firebase has a user, the
 * email was emitted, the settings screen shows it and the repository saved it.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.billing.MainActivityAction
import com.bravavex.mibetra.MibeTraApp
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    @Test
    fun googleSignInSignsInToTheCloudAndTheSettingsTakeTheAccountsEmail() {
        val activity = startApp().get()
        val emitted = ArrayList<Any?>()
        // Collection starts before sign-in, so the emitted email is recorded.
        activity.launch { activity.purchaseEvents.collect { emitted.add(it) } }
        activity.navController().navigate("settings")
        compose.waitForIdle()

        // Action 0 starts the sign-in activity for a result.
        MainActivityAction(0, activity).invoke()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.action)

        // Google answers with the account the user picked.
        val parcel = Parcel.obtain()
        // Written in the order the account's creator reads the id token and the email;
        // setDataPosition(0) rewinds so it reads from the start.
        parcel.writeString("google-id-token")
        parcel.writeString("g@mibetra.test")
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        // The result carries the account under the "googleSignInAccount" extra, the key the
        // sign-in result is read from.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // Runs the looper so the Firebase sign-in and the emission both complete before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(listOf("g@mibetra.test"), emitted)
        // The settings screen hands the email to ui2 ScreenActionHandler 4: the user is saved with it.
        compose.onNodeWithText("g@mibetra.test").assertExists()
        // The email was stored on the user the repository returns.
        assertEquals("g@mibetra.test", (activity.application as MibeTraApp).tastingRepository().getUser().email)
    }
}
