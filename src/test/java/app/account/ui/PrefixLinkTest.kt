/*
 * Checks PrefixNavigationHandler with a click offset inside text whose annotation carries a PREFIX
 * code. The handler should navigate to the sheet route with that code and the tasting's id. A
 * minimal NavHost declares both routes so the navigation can resolve, and the handler runs on the
 * idle main thread.
 */
package app.account.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.rules.RuleChain
import androidx.compose.ui.text.buildAnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.tasting4.Tasting
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.componentActivityRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefixLinkTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = componentActivityRule(compose)

    @Test
    fun aCodeInTheSummaryOpensTheSheetAtItsEntry() {
        lateinit var nav: NavHostController
        // The destinations are empty: only their routes matter, because the test reads the back
        // stack and not the screens.
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "summary") {
                composable("summary") {}
                composable("main/open/{prefix}/{tastingID}") {}
            }
        }
        val text = buildAnnotatedString {
            // The annotation covers "full body", characters 0 to 9, so any offset from 0 to 8
            // falls within it.
            pushStringAnnotation("PREFIX", "40-20-30-50")
            append("full body")
            pop()
        }
        val tasting = Tasting()
        // The summary's view model is only asked while the search panel is open.
        val handler = PrefixNavigationHandler(mutableStateOf(text), null, nav, mutableStateOf(false), mutableStateOf(tasting), 0)
        // Offset 3 lies inside the annotated range, so the handler finds the PREFIX code at that
        // position.
        compose.runOnIdle { handler.invoke(3) }
        compose.runOnIdle {
            // The arguments are read on the next idle, after the navigation from the previous
            // block has settled.
            val args = nav.currentBackStackEntry!!.arguments!!
            assertEquals("40-20-30-50" to tasting.tastingId, args.getString("prefix") to args.getString("tastingID"))
        }
    }
}
