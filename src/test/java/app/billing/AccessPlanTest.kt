/*
 * Drives PurchaseRoute without a store. A restore whose result is 0 shows the failure dialog, and
 * buying passes exactly one product id to the purchase callback. That callback records into a
 * list, and the restore callback emits 0 on the same shared flow the route is given.
 */
package app.billing

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.componentActivityRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessPlanTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = componentActivityRule(compose)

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
        // The dialog is dismissed first so that the plan option beneath it can be reached.
        compose.onNodeWithText("OK").performClick()

        // With no prices loaded, the plan option's text is empty, so it is matched as the
        // clickable node with empty text.
        compose.onNode(hasClickAction() and hasText("")).performClick()
        compose.onNodeWithText("Buy").performClick()
        // Past the cutoff of 08-10-2023 the standard plan is the one sold.
        assertEquals(listOf<Any?>("access_pro_standard"), asked)
    }
}
