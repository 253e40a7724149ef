package app.tasting

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import sheets.TimeUtils
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.database.VocabularyData
import app.support3.AppSupport
import app.tasting3.CurrentTasting
import app.tasting4.Tasting
import app.user.User
import com.bravavex.mibetra.data.MibeTraDatabase
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tasting.TastingData

@RunWith(RobolectricTestRunner::class)
class SummaryTest {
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

    private fun storedTasting(): Tasting {
        Locale.setDefault(Locale.ENGLISH)
        val db = AppSupport.getDatabase(app)
        VocabularyData.fill(db)
        db.userDao().insert(User())
        val tasting = Tasting()
        db.tastingDao().insert(tasting)
        db.currentTastingDao().loadFavorites(CurrentTasting(tasting.tastingId))
        db.tastingDataDao().insert(TastingData(tastingID = tasting.tastingId, fileStructure = "40-20-10-05-10", amount = 0))
        db.tastingDataDao().insert(TastingData(tastingID = tasting.tastingId, fileStructure = "40-20-10-10-20", amount = 0))
        // a rated row adds no text, so no separator follows the last term
        db.tastingDataDao().insert(TastingData(tastingID = tasting.tastingId, fileStructure = "40-20-10-15-30", amount = 0, rating = "4"))
        return tasting
    }

    @Test
    fun theSummaryListsTheStoredChoicesAndItsCodesOpenTheSheet() {
        val tasting = storedTasting()
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "summary") {
                composable("summary") { ProfileContent(viewModel(), nav) }
                composable("main/open/{prefix}/{tastingID}") {
                    Text("open " + it.arguments?.getString("prefix") + " " + it.arguments?.getString("tastingID"))
                }
            }
        }
        compose.onNodeWithText("appealing, hazy").performTouchInput { click(Offset(1f, centerY)) }
        compose.onNodeWithText("open 40-20-10-05-10 " + tasting.tastingId).assertExists()
    }

    @Test
    fun theTastingNoteSharesItsText() {
        val tasting = storedTasting()
        var shared = ""
        compose.setContent { TastingNoteScreen(rememberNavController(), tasting.tastingId) { shared = it } }
        compose.onNodeWithText("Share").performClick()
        assertTrue(shared, shared.contains("Appearance: appealing, hazy"))
    }

    @Test
    fun theWineDataSaveKeepsProducerAndRegionApart() {
        val tasting = storedTasting()
        compose.setContent { TimeUtils.containerWrapper(rememberNavController(), {}, {}, tasting.tastingId) }
        compose.onNodeWithText("Name").performTextInput("Riesling")
        compose.onNodeWithText("Producer").performTextInput("Weingut A")
        compose.onNodeWithText("Region").performTextInput("Mosel")
        compose.onNodeWithText("Save").performClick()
        val saved = AppSupport.getDatabase(app).tastingDao().getTasting(tasting.tastingId)
        assertEquals(listOf("Riesling", "Weingut A", "Mosel"), listOf(saved.wineName, saved.wineProducer, saved.wineRegion))
    }
}
