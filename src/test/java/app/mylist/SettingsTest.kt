/*
 * Follows the scoring setting through the settings screen. Signed out, a choice is stored in the
 * local user; signed in, it is also written to the user's Firestore document. A new sheet then
 * uses the choice as its rating scale. On the way, the Access plan row is checked to navigate to
 * its route.
 */
package app.mylist

import android.os.Looper
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import app.tasting5.MibeTraViewModel
import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.closeApp
import start.navController
import start.startApp

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    @Test
    fun scoringIsKeptLocallySignedOutAndInTheCloudSignedInAndReadByTheSheet() {
        val activity = startApp().get()
        val app = activity.application as MibeTraApp
        // The score dialog is opened by its route, so the first choice is made before the settings
        // list is ever shown.
        activity.navController().navigate("settings/score")
        compose.onNodeWithText("20").performClick()
        compose.onNodeWithText("OK").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(20, app.tastingRepository().getUser().scoring)

        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("score@mibetra.test", "score-pass1")
        // The settings list is lazy, so the row is scrolled into composition before it is clicked.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("20 points"))
        // Exact text matching keeps "20" and "20 points" apart: the dialog's option is one node
        // and the settings row is another.
        compose.onNodeWithText("20 points").performClick()
        compose.onNodeWithText("100").performClick()
        compose.onNodeWithText("OK").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("100 points").assertExists()
        val document = FirebaseFirestore.getInstance().collection("User").document(auth.currentUser!!.uid).get().result
        // Firestore returns whole numbers as Long, hence 100L, while the local user holds an Int.
        assertEquals(100L, document.get("Scoring"))
        assertEquals(100, app.tastingRepository().getUser().scoring)

        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Access plan"))
        compose.onNodeWithText("Access plan").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("access_plan", activity.navController().currentDestination?.route)

        // The sheet starts a new tasting on the chosen scoring system.
        activity.navController().navigate("main/startNewTasting")
        compose.waitForIdle()
        // ViewModelProvider on the sheet's back stack entry returns the MibeTraViewModel stored
        // for that destination.
        val sheet = ViewModelProvider(activity.navController().currentBackStackEntry!!)[MibeTraViewModel::class.java]
        assertEquals(100, sheet.ratingScale)
    }
}
