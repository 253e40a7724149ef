/*
 * Renders cached composable holders and dialogs directly in a ComponentActivity to check that they
 * compose when called in their raw forms. Objects from ComposableLambdaCacheF are cast to the
 * item-content type a LazyColumn takes. The dialogs are called with an explicit composer and a 0
 * argument, the lower-level form of a composable call.
 */
package lib

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import app.account.ui.ComposableLambdaCacheF
import app.util3.ConfirmDialog
import app.util3.NicknameDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.componentActivityRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlotRendererTest {
    /**
     * Not registered as a rule on its own: it is passed to componentActivityRule, whose chain is
     * the registered rule.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = componentActivityRule(compose)

    // The holders are handed on as the lazy list's item content, unchecked as the compiler does.
    @Suppress("UNCHECKED_CAST")
    private fun <T> block(holder: Any): T = holder as T

    @Test
    fun cachedSpacerBlocksTakeTheirHeightInALazyList() {
        compose.setContent {
            LazyColumn(Modifier.testTag("list")) {
                item(content = block<@Composable LazyItemScope.() -> Unit>(ComposableLambdaCacheF.lambda1))
                item(content = block<@Composable LazyItemScope.() -> Unit>(ComposableLambdaCacheF.lambda4))
            }
        }
        // The two blocks together make the list 60dp tall, since the list holds nothing else.
        compose.onNodeWithTag("list").assertHeightIsEqualTo(60.dp)
    }

    // The nickname and confirm dialogs, called with the composer as compiled code calls them: both
    // compose, and their OK buttons hand the nickname and the confirmation on.
    @Test
    fun theNicknameAndConfirmDialogsComposeAndHandOn() {
        var nickname = ""
        var confirmed = false
        compose.setContent {
            NicknameDialog("Ann", { nickname = it }, {}, currentComposer, 0)
            ConfirmDialog({ confirmed = true }, {}, currentComposer, 0)
        }
        val ok = compose.onAllNodesWithText("OK")
        // Clicks every OK button found, one per dialog, so both callbacks fire; the prefilled
        // nickname comes through unchanged because nothing is typed.
        ok.fetchSemanticsNodes().indices.forEach { ok[it].performClick() }
        assertEquals("Ann", nickname)
        assertTrue(confirmed)
    }
}
