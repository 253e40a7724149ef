/*
 * Checks ActionLambda's rate actions on a MibeTraViewModel built directly over the application,
 * with an account signed in. Running actions 8 and then 9 leaves startCounter at 2, marks the
 * review in the local user and in the Firestore user document, and starts a view intent for the
 * store page. Action 10 then sets the counter back to 0.
 */
package app.mylist

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.tasting5.MibeTraViewModel
import app.ui.screens.ActionLambda
import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.closeApp

@RunWith(RobolectricTestRunner::class)
class StoreReviewTest {
    private val app = ApplicationProvider.getApplicationContext<MibeTraApp>()

    @After
    fun close() = closeApp()

    @Test
    fun rateMarksTheReviewLocallyAndInTheCloudThenOpensTheStorePage() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("rate@mibetra.test", "rate-pass1")
        val vm = MibeTraViewModel(app)
        ActionLambda(vm, 8)()
        ActionLambda(vm, 9)()
        // Idling the main looper lets the local and cloud writes finish before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, vm.preferences.getInt("startCounter", 0))
        assertTrue(app.tastingRepository().getUser().storeReview)
        val document = FirebaseFirestore.getInstance().collection("User").document(auth.currentUser!!.uid).get().result
        assertEquals(true, document.get("StoreReview"))
        // The intent is taken from the application, since this test creates no activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.bravavex.mibetra", intent.dataString)

        ActionLambda(vm, 10)()
        assertEquals(0, vm.preferences.getInt("startCounter", 0))
    }
}
