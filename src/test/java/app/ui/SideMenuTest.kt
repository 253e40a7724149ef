/*
 * Checks the side menu opened from the tasting sheet. One entry starts an outside view intent, the
 * others navigate to their routes, and back returns to the main route. Both tests start the app at
 * the sheet with startToSheet and read the live destination from the activity's nav controller.
 * closeApp shuts the app down after each test.
 */
package app.ui

import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.closeApp
import start.navController
import start.openMenuEntry
import start.startToSheet
import start.textsOnScreen

@RunWith(RobolectricTestRunner::class)
class SideMenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    @Test
    fun theSheetsMenuIconOpensTheMenuAndAnEntryGoesToItsRoute() {
        val activity = compose.startToSheet()
        val nav = activity.navController()
        // The drawer must be opened through the icon whose content description is menu before its
        // list can be found.
        compose.onNodeWithContentDescription("menu").performClick()
        // The drawer's list is the last scrollable: it draws over the sheet's.
        val menu = compose.onAllNodes(hasScrollAction()).onLast()
        // The entry is scrolled into view before the click, since it may sit below the visible
        // part of the list.
        menu.performScrollToNode(hasText("Rate the app"))
        compose.onNodeWithText("Rate the app").performClick()
        // Under Robolectric the started activity is recorded rather than launched, so its action
        // and data can be read back.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.bravavex.mibetra", intent.dataString)

        menu.performScrollToNode(hasText("Terms library"))
        compose.onNodeWithText("Terms library").performClick()
        // runOnIdle waits for the navigation to settle before the route is read.
        compose.runOnIdle { assertEquals("glossary", nav.currentDestination?.route) }
    }

    @Test
    fun eachOtherEntryShowsItsRouteAndBackReturnsToTheSheet() {
        // One entry of each list goes through ContextAction's kinds 0, 1 and 2; each page is titled
        // as its entry (the intro screen plays a video and has no text).
        val entries = listOf(
            "Settings" to "settings", "Access plan" to "access_plan", "Intro video" to "intro_screen",
            "How to" to "how_to", "Aromas" to "aroma", "About us" to "about_us", "More apps" to "more_apps"
        )
        val activity = compose.startToSheet()
        val nav = activity.navController()
        // Each round opens one entry, checks its route, goes back and checks main, so every entry
        // starts from the sheet.
        for ((entry, route) in entries) {
            compose.openMenuEntry(entry)
            compose.runOnIdle { assertEquals(route, nav.currentDestination?.route) }
            // The first text on the page is expected to be its title, which matches the entry's
            // label.
            if (route != "intro_screen") assertEquals(entry, activity.textsOnScreen().first())
            // Back goes through the activity's dispatcher on the UI thread, as a system back press
            // would.
            compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
            compose.runOnIdle { assertEquals("main", nav.currentDestination?.route) }
        }
    }
}
