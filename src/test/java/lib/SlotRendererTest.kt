package lib

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import app.account.ui.ComposableLambdaCacheF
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
        compose.onNodeWithTag("list").assertHeightIsEqualTo(60.dp)
    }
}
