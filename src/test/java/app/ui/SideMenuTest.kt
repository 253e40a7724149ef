package app.ui

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.billing.AboutUsContent
import app.billing.AromaContent
import app.billing.GlossaryContent
import app.billing.HowToContent
import app.billing.MoreAppsContent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SideMenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun eachEntryReachesItsRoute() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        val routes = listOf("settings", "access_plan", "intro_screen", "how_to", "aroma", "glossary", "about_us", "more_apps")
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "menu") {
                composable("menu") { SideMenu.menuDrawer(false, nav) {} }
                listOf("settings", "access_plan", "intro_screen").forEach { route -> composable(route) {} }
                composable("how_to") { HowToContent(nav) }
                composable("aroma") { AromaContent(nav) }
                composable("glossary") { GlossaryContent(nav) }
                composable("about_us") { AboutUsContent(nav) }
                composable("more_apps") { MoreAppsContent(nav) }
            }
        }
        val titles = listOf("Settings", "Access plan", "Intro video", "How to", "Aromas", "Terms library", "About us", "More apps")
        titles.zip(routes).forEach { (title, route) ->
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
            compose.onNodeWithText(title).performClick()
            compose.runOnIdle {
                assertEquals(route, nav.currentDestination?.route)
                nav.popBackStack()
            }
        }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Rate the app"))
        compose.onNodeWithText("Rate the app").performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.bravavex.mibetra", intent.dataString)
    }
}
