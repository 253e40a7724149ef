package app.billing

import app.premium.ui.AppUiUtils
import kotlin.jvm.functions.Function4

class PurchaseRoute(
    val navController: S1.C_2,
    val header: f9.c_2,
    val wine: s9.A_2,
    val content: f9.a_2,
    val prefix: String,
    val tastingId: String,
) : Function4<u.g, S1.k_2, M.o_2, Int, Unit> {
    override fun invoke(entry: u.g, navBackStackEntry: S1.k_2, composer: M.o_2, changed: Int) {
        // Back-stack arguments are ignored; prefix and tastingId come only from construction.
        AppUiUtils.PaywallScreen(navController, header, wine, content, prefix, tastingId, composer, 0)
    }
}
