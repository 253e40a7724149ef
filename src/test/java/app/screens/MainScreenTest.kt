package app.screens

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.database.VocabularyData
import app.support3.AppSupport
import com.bravavex.mibetra.data.MibeTraDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }).around(compose)

    @Before
    @After
    fun closeDatabase() {
        MibeTraDatabase.instance?.close()
        MibeTraDatabase.instance = null
    }

    private fun stored(code: String): List<String?> {
        val db = AppSupport.getDatabase(app)
        val tastingId = db.currentTastingDao().queryAll().last().tastingID
        return db.tastingDataDao().getTastingData(tastingId, code).map { it.fileStructure }
    }

    @Test
    fun theSheetRecordsAChoiceInTheDatabase() {
        VocabularyData.fill(AppSupport.getDatabase(app))
        compose.setContent { MainScreen(rememberNavController(), startNewTasting = true) }
        compose.onAllNodesWithText("Appearance")[0].performClick()
        compose.onNodeWithText("Clarity").performClick()
        compose.onAllNodesWithContentDescription("not chosen")[1].performClick()
        compose.onNodeWithText("Close").performClick()
        assertEquals(listOf<String?>("40-20-10-10-20"), stored("40-20-10-10-%"))
    }

    @Test
    fun aLinkToATermOpensTheEntryItBelongsTo() {
        VocabularyData.fill(AppSupport.getDatabase(app))
        compose.setContent { MainScreen(rememberNavController(), prefix = "40-20-10-15-20", startNewTasting = true) }
        compose.onNodeWithText("Colour").assertExists()
        compose.onAllNodesWithContentDescription("not chosen")[1].performClick()
        compose.onNodeWithText("Close").performClick()
        assertEquals(listOf<String?>("40-20-10-15-20"), stored("40-20-10-15-%"))
    }

    @Test
    fun theScoreCardOpenedByItsLinkStoresTheScoreOnTheTastingsScale() {
        compose.setContent { MainScreen(rememberNavController(), prefix = "40-20-40-50", startNewTasting = true) }
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(4.3f) }
        compose.onNodeWithText("Close").performClick()
        compose.waitForIdle()
        val db = AppSupport.getDatabase(app)
        val tastingId = db.currentTastingDao().queryAll().last().tastingID
        assertEquals(listOf<String?>("4.5/5"), db.tastingDataDao().getTastingData(tastingId, "40-20-40-50").map { it.rating })
    }
}
