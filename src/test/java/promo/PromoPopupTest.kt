/*
 * Writes a promo document into Firestore's Promo collection and starts the app as the launcher
 * does. The popup must be absent at first and appear within the wait. Its first button must then
 * open "access_plan", close the popup and leave a savedTime in the "MibeTra" preferences. After
 * signs out and closes the database through closeApp.
 */
package promo

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.closeApp
import start.navController
import start.startApp

@RunWith(RobolectricTestRunner::class)
class PromoPopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theCloudPromoShowsAfterItsDelayAndBuyNowOpensTheAccessPlan() {
        // Six text keys × three languages = 18 fields, each named key+language and holding "key
        // language". "button1 EN" thus picks out the English first button.
        val texts = listOf("title", "text", "textMainScreen", "button1", "button2", "buttonPromo")
            .flatMap { key -> listOf("EN", "DE", "FR").map { key + it to "$key $it" } }
        // Merged into the document, so fields already there stay; the popup reads showDialog 1, a
        // 1 s delay and a 7-day pause.
        FirebaseFirestore.getInstance().collection("Promo").document("winter").set(
            mapOf("showDialog" to 1L, "IAPcode" to "access_pro", "secondsAfterStart" to 1L, "pauseDays" to 7L, "imageName" to "winter.png") + texts,
            SetOptions.merge(),
        )
        val activity = startApp().get()
        // Checked right after start, before the 1 s delay has passed.
        compose.onNodeWithText("button1 EN").assertDoesNotExist()
        // Waits up to 5 s for the delayed popup.
        compose.waitUntilExactlyOneExists(hasText("button1 EN"), 5000)
        compose.onNodeWithText("title EN").assertExists()
        compose.onNodeWithText("button1 EN").performClick()
        compose.waitForIdle()
        assertEquals("access_plan", activity.navController().currentDestination?.route)
        compose.onNodeWithText("button1 EN").assertDoesNotExist()
        // A savedTime above zero shows the click recorded when the promo was shown; -1 is returned
        // only if nothing was written.
        assertTrue(activity.getSharedPreferences("MibeTra", Context.MODE_PRIVATE).getLong("savedTime", -1L) > 0)
    }
}
