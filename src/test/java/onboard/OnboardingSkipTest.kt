package onboard

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.billing.SplashScreenContent
import com.bravavex.mibetra.data.MibeTraDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingSkipTest {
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
    fun laterOpenFindsTheDataTableFilledAndSkipsTheOnboarding() {
        open()
        close()
        val nav = open()
        compose.runOnIdle { assertEquals("main", nav.currentDestination?.route) }
    }
}
