/*
 * Opens the friends entry of the side menu from the sheet and checks that its join row leads to
 * the join_tasting route, whose screen shows an invite code field. closeApp shuts the app down
 * after the test.
 */
package friends

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.closeApp
import start.navController
import start.openMenuEntry
import start.startToSheet

@RunWith(RobolectricTestRunner::class)
class FriendsMenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    // "friends_tasting" lists ScreenActionHandler kind 0's rows; each opens its route.
    @Test
    fun theFriendsMenuOpensTheJoinScreen() {
        val nav = compose.startToSheet().navController()
        compose.openMenuEntry("Friends' tastings")
        compose.onNodeWithText("Join a tasting").performClick()
        assertEquals("join_tasting", nav.currentDestination?.route)
        // The invite code text must be present, which shows the join screen was drawn and not only
        // navigated to.
        compose.onNodeWithText("Invite code").assertExists()
    }
}
