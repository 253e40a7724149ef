/*
 * Fills the wine data table through its DAO and checks that GlossaryContent shows each row's
 * English name and description. The activity is built and set up first so that its database exists
 * for the insert. Content is then set on that activity, and the empty compose rule finds the nodes
 * there.
 */
package app.billing

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import app.support3.AppSupport
import app.tasting3.WineDataInstance
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlossaryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun glossaryListsTheTermsOfTheDataTable() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The two codes differ in depth, one with four parts and one with five, and a name from
        // each row is expected in the list.
        AppSupport.getDatabase(activity).wineDataDao().insertAll(
            listOf(
                WineDataInstance(fileStructure = "40-20-10-10", fileNameEN = "Clarity", descriptionEN = "How clear the wine is."),
                WineDataInstance(fileStructure = "40-20-20-30-10", fileNameEN = "Cherry", descriptionEN = "A red fruit aroma.")
            )
        )
        // setContent is called on the activity directly because an empty compose rule hosts no
        // content of its own.
        activity.setContent { GlossaryContent(rememberNavController()) }
        compose.onNodeWithText("Clarity").assertExists()
        compose.onNodeWithText("How clear the wine is.").assertExists()
        compose.onNodeWithText("Cherry").assertExists()
    }
}
