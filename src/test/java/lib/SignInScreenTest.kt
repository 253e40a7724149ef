package lib

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import app.mibetra.ui.UiHelpers
import com.bravavex.mibetra.data.MibeTraDatabase
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() {
        MibeTraDatabase.instance?.close()
        MibeTraDatabase.instance = null
    }

    @Test
    fun theSignInScreenShowsItsTitleAndOpensTheScoringDialogWhenAsked() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // startSignIn set: ProfileLoader opens the scoring dialog (isEnabled).
            UiHelpers.signInScreen(rememberNavController(), true, {}, MutableSharedFlow<Any?>(), currentComposer, 0, 0)
        }
        compose.onNodeWithText("Settings").assertExists()
        compose.onNodeWithText("Scoring system").assertExists()
    }
}
