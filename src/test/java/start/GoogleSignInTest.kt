package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import app.billing.MainActivityAction
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    @Test
    fun googleSignInSignsInToTheCloudAndHandsOnTheAccountsEmail() {
        val activity = startApp().get()
        val emitted = ArrayList<Any?>()
        activity.launch { activity.purchaseEvents.collect { emitted.add(it) } }

        MainActivityAction(0, activity).invoke()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.action)

        // Google answers with the account the user picked.
        val parcel = Parcel.obtain()
        parcel.writeString("google-id-token")
        parcel.writeString("g@mibetra.test")
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(listOf("g@mibetra.test"), emitted)
    }
}
