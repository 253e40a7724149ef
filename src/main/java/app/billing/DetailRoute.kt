/*
 * Supplies the content of a navigation destination as a four-argument composable function. With
 * case 0 the purchase screen is shown with the stored arguments, and with any other case the "id"
 * string is read from the back-stack entry and the subscription screen is shown for it.
 */
package app.billing

import app.support.AppHelpers
import app.tasting2.showPurchaseScreen
import kotlin.jvm.functions.Function4

class DetailRoute(
    val navController: S1.C_2,
    val header: f9.c_2,
    val body: f9.c_2,
    val wine: s9.A_2,
    val name: String,
    val prefix: String,
    val subtitle: String,
    val caseIndex: Int,
) : Function4<u.g, S1.k_2, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(entry: u.g, navBackStackEntry: S1.k_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (caseIndex) {
            0 -> showPurchaseScreen(navController, header, body, wine, name, prefix, subtitle, composer, 0)
            else -> {
                // When there is no "id" string, nothing is drawn for this destination.
                val string = navBackStackEntry.c()?.getString("id")
                if (string != null) {
                    AppHelpers.SubscriptionScreen(navController, string, header, body, wine, name, prefix, subtitle, composer, 0)
                }
            }
        }
    }
}
