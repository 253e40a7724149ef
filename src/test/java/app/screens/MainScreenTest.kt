/*
 * Checks the sheet's entries. A choice made in an entry is stored as tasting data under the
 * current tasting, a term's route opens the entry that term belongs to, and a new tasting's score
 * slider follows the user's scale. closeApp runs before and after each test. The open helper
 * drives the nav controller route by route and waits for idle after each step.
 */
package app.screens

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertRangeInfoEquals
import androidx.test.core.app.ApplicationProvider
import app.support3.AppSupport
import app.user.User
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.closeApp
import start.navController
import start.openMenuEntry
import start.startToSheet
import start.startApp

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun closeDatabase() = closeApp()

    /** The app started from its launcher, through [routes]. */
    private fun open(vararg routes: String) {
        // The routes are navigated directly on the started activity's nav controller, without
        // going through the screens in between.
        val nav = startApp().get().navController()
        for (route in routes) {
            nav.navigate(route)
            compose.waitForIdle()
        }
    }

    private fun stored(code: String): List<String?> {
        val db = AppSupport.getDatabase(app)
        // The last currentTasting row is taken as the sheet's tasting, and an empty table makes
        // last throw.
        val tastingId = db.currentTastingDao().queryAll().last().tastingID
        // Callers pass a code that ends in %, and the result lists the codes stored under it, so a
        // one-element list also shows that nothing else was stored there.
        return db.tastingDataDao().getTastingData(tastingId, code).map { it.fileStructure }
    }

    // The first sheet, right after the onboarding's "Start tasting".
    @Test
    fun theSheetRecordsAChoiceInTheDatabase() {
        compose.startToSheet()
        compose.onAllNodesWithText("Appearance")[0].performClick()
        compose.onNodeWithText("Clarity").performClick()
        // Index 1 is the second term not yet chosen; here it stores 40-20-10-10-20.
        compose.onAllNodesWithContentDescription("not chosen")[1].performClick()
        compose.onNodeWithText("Close").performClick()
        assertEquals(listOf<String?>("40-20-10-10-20"), stored("40-20-10-10-%"))
    }

    @Test
    fun aLinkToATermOpensTheEntryItBelongsTo() {
        // The second route ends with a term's full code, and the sheet opens on that term's entry.
        open("main/startNewTasting", "main/open/40-20-10-15-20")
        compose.onNodeWithText("Colour").assertExists()
        compose.onAllNodesWithContentDescription("not chosen")[1].performClick()
        compose.onNodeWithText("Close").performClick()
        assertEquals(listOf<String?>("40-20-10-15-20"), stored("40-20-10-15-%"))
    }

    @Test
    fun aNewTastingIsScoredOnTheUsersScale() {
        // The user row with scoring 20 exists before the new tasting starts, so the tasting takes
        // that scale.
        AppSupport.getDatabase(app).userDao().insert(User(scoring = 20))
        open("main/startNewTasting", "main/open/40-20-40-50")
        val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // SetProgress asks for 13.3. Of the neighbouring half steps 13.0 and 13.5, the nearer is
        // 13.5, which the assertion expects.
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(13.3f) }
        // the score card's slider runs over the 20 point scale, in halves
        slider.assertRangeInfoEquals(ProgressBarRangeInfo(13.5f, 10f..20f))
    }
}
