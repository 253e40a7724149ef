/*
 * Opens the splash route twice over one database. The first open fills the data table; closing
 * releases the shared instance; the second open must land on "main" without showing onboarding.
 * Before deletes the database file and After closes it, so each run begins as a first open.
 */
package onboard

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingSkipTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun firstOpen() = deleteDatabase()

    @After
    fun close() = closeDatabase()

    @Test
    fun laterOpenFindsTheDataTableFilledAndSkipsTheOnboarding() {
        openSplash(compose)
        // Also clears the shared instance, so the second open reads the table back from the file.
        close()
        val nav = openSplash(compose)
        compose.runOnIdle { assertEquals("main", nav.currentDestination?.route) }
    }
}
