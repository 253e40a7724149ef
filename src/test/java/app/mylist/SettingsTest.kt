package app.mylist

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import app.billing.SettingsDialogContent
import com.bravavex.mibetra.MibeTraApp
import com.bravavex.mibetra.data.MibeTraDatabase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.startApp

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() {
        FirebaseAuth.getInstance().signOut()
        MibeTraDatabase.instance?.close()
        MibeTraDatabase.instance = null
    }

    @Test
    fun scoringIsKeptLocallySignedOutAndInTheCloudSignedIn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val app = activity.application as MibeTraApp
        activity.setContent { SettingsDialogContent(rememberNavController(), openScoreDialog = true) }
        compose.onNodeWithText("20 points").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(20, app.tastingRepository().getUser().scoring)

        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("score@mibetra.test", "score-pass1")
        compose.onNodeWithText("20 points").performClick()
        compose.onNodeWithText("100 points").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("100 points").assertExists()
        val document = FirebaseFirestore.getInstance().collection("User").document(auth.currentUser!!.uid).get().result
        assertEquals(100L, document.get("Scoring"))
        assertEquals(100, app.tastingRepository().getUser().scoring)
    }

    @Test
    fun nicknameIsSavedLocallySignedOutAndInTheCloudSignedIn() {
        val activity = startApp().get()
        val app = activity.application as MibeTraApp
        // "settings" shows UiHelpers.signInScreen, whose list has no nickname row.
        activity.setContent { SettingsDialogContent(rememberNavController()) }
        compose.onNodeWithText("Nickname").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Anna")
        compose.onNodeWithText("Save").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Anna", app.tastingRepository().getUser().nickname)

        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("nick@mibetra.test", "nick-pass1")
        compose.onNodeWithText("Anna").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Bruno")
        compose.onNodeWithText("Save").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("Bruno").assertExists()
        val document = FirebaseFirestore.getInstance().collection("User").document(auth.currentUser!!.uid).get().result
        assertEquals("Bruno", document.get("Nickname"))
    }
}
