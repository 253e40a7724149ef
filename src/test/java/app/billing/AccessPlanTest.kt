package app.billing

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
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
class AccessPlanTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }).around(compose)

    @Test
    fun buyingAsksForThePlanOfTheDayAndARestoreThatFindsNothingSaysSo() {
        val asked = ArrayList<Any?>()
        val billingEvents = MutableSharedFlow<Any?>()
        compose.setContent {
            val scope = rememberCoroutineScope()
            // No store answers: the prices stay empty and a restore ends with 0.
            PurchaseRoute(rememberNavController(), { asked.add(it) }, billingEvents, { scope.launch { billingEvents.emit(0) } }, "", "")()
        }
        compose.onNodeWithText("Restore purchases").performClick()
        compose.onNodeWithText("That did not work. Please try again.").assertExists()
        compose.onNodeWithText("OK").performClick()

        compose.onNode(hasClickAction() and hasText("")).performClick()
        compose.onNodeWithText("Buy").performClick()
        // Past the cutoff of 08-10-2023 the standard plan is the one sold.
        assertEquals(listOf<Any?>("access_pro_standard"), asked)
    }
}
