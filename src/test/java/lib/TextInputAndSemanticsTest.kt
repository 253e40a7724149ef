/*
 * Checks key-event conversion helpers and two accessibility and composition helpers against real
 * Android and Compose objects. The activity-based tests set content on an activity built by
 * Robolectric, and the empty compose rule finds that content to query its semantics nodes.
 */
package lib

import android.app.Application
import android.view.KeyEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import app.ui.QuadAction
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.premium.ui.keyActionType
import app.premium.ui.keyEventToKeyCode
import app.tasting2.applyCollectionItemInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextInputAndSemanticsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun keyEventHelpersReadCodeAndAction() {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        assertEquals(Key.Enter, keyEventToKeyCode(down))
        assertEquals(KeyEventType.KeyDown, keyActionType(down))
        assertEquals(KeyEventType.KeyUp, keyActionType(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)))
        // This constructor makes an ACTION_MULTIPLE event carrying characters, an action that is
        // neither down nor up.
        assertEquals(KeyEventType.Unknown, keyActionType(KeyEvent(0L, "x", 0, 0)))
    }

    @Test
    fun collectionItemInfoOfTheNodeIsSet() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The arguments are row index 2, row span 1, column index 3 and column span 1, which
            // is why the assertions expect row 2 and column 3.
            Box(Modifier.testTag("item").semantics { collectionItemInfo = CollectionItemInfo(2, 1, 3, 1) })
        }
        val node = compose.onNodeWithTag("item").fetchSemanticsNode()
        // A fresh, empty accessibility node that applyCollectionItemInfo fills from the semantics
        // node.
        val info = AccessibilityNodeInfoCompat.obtain()
        applyCollectionItemInfo(node, info)
        assertEquals(2, info.collectionItemInfo.rowIndex)
        assertEquals(3, info.collectionItemInfo.columnIndex)
    }

    @Test
    fun restartLambdaRedrawsItsComposable() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Invoked directly with the current composer, so the paywall title text must appear
            // once the content composes.
            QuadAction("Paywall title", null, null, null, null, 0, 0).invoke(currentComposer, 0)
        }
        compose.onNodeWithText("Paywall title").assertExists()
    }
}
