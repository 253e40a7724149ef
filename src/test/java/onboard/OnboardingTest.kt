/*
 * Walks a first open end to end. With the database file deleted, the splash route shows the intro
 * pages; the arrow leads to the welcome page, and "Start tasting" navigates to "main". After
 * closes the database the splash opened, so the next test starts without an instance.
 */
package onboard

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun firstOpen() = deleteDatabase()

    @After
    fun close() = closeDatabase()

    @Test
    fun firstOpenGoesFromTheIntroPagesThroughTheWelcomePageToMain() {
        val nav = openSplash(compose)
        // 3.5 s of main-looper time lets the splash's timed steps run until the intro pages
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        // The intro text is looked up in the unmerged tree.
        compose.onNodeWithText("Keep every wine", useUnmergedTree = true).assertExists()
        compose.onNodeWithContentDescription("right_arrow").performClick()
        compose.onNodeWithText("Welcome").assertExists()
        compose.onNodeWithText("Start tasting").performClick()
        // The route is read inside runOnIdle, after the click's navigation has been composed.
        compose.runOnIdle { assertEquals("main", nav.currentDestination?.route) }
    }
}
