package onboard

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.billing.SplashScreenContent
import com.bravavex.mibetra.data.MibeTraDatabase
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun firstOpen() {
        ApplicationProvider.getApplicationContext<Context>().deleteDatabase("mibetra_database")
    }

    @After
    fun close() {
        MibeTraDatabase.instance?.close()
        MibeTraDatabase.instance = null
    }

    private fun open(): NavHostController {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "splash") {
                composable("splash") { SplashScreenContent(nav) }
                composable("main") {}
            }
        }
        compose.waitForIdle()
        return nav
    }

    @Test
    fun firstOpenGoesFromTheIntroPagesThroughTheWelcomePageToMain() {
        val nav = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        compose.onNodeWithText("Keep every wine", useUnmergedTree = true).assertExists()
        compose.onNodeWithContentDescription("right_arrow").performClick()
        compose.onNodeWithText("Welcome").assertExists()
        compose.onNodeWithText("Start tasting").performClick()
        compose.runOnIdle { assertEquals("main", nav.currentDestination?.route) }
    }
}
