/*
 * Bundles the paywall's arguments in one object, and its composable invoke passes them in the same
 * order, unchanged, to PaywallScreen.
 */
package app.billing

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.premium.ui.PaywallScreen
import kotlinx.coroutines.flow.SharedFlow

class PurchaseRoute(
    val navController: NavController,
    val header: (Any?) -> Unit,
    val wine: SharedFlow<Any?>,
    val content: () -> Unit,
    val prefix: String,
    val tastingId: String,
) {
    @Composable
    operator fun invoke() {
        PaywallScreen(navController, header, wine, content, prefix, tastingId)
    }
}
