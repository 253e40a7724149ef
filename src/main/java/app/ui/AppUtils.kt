@file:JvmName("AppUtils")
@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.billing.AppNavGraph
import app.billing.PromoPopup
import app.billing.ScreenArgs
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's root: a NavHost whose graph is app/billing/AppNavGraph, over the activity's callbacks,
 * flows and texts. A first open starts on "splash"; the onboarding there moves on to "main".
 */
fun authScreen(
    navigator: NavController,
    onBuyClick: () -> Unit,
    titleState: MutableSharedFlow<Any?>,
    onDetailClick: () -> Unit,
    onShareClick: () -> Unit,
    onCloseClick: () -> Unit,
    subtitleState: MutableSharedFlow<Any?>,
    enabled: Boolean,
    onPurchase: (String) -> Unit,
    onRestore: (String) -> Unit,
    priceState: MutableSharedFlow<Any?>,
    onNavigate: () -> Unit,
    title: String,
    subtitle: String,
    price: String,
    description: String,
    imageUrl: String,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-1716547031)
    val content: @Composable () -> Unit = {
        NavHost(
            navigator as NavHostController, startDestination = "splash",
            builder = AppNavGraph(
                navigator, onCloseClick, onBuyClick, titleState, onDetailClick, onShareClick, subtitleState,
                onPurchase, onRestore, priceState, title, subtitle, price, onNavigate, description, imageUrl,
            ),
        )
        PromoPopup(navigator)
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
    // A recomposition replays the call with the same arguments.
    composer.endRestartGroup()?.updateScope(
        ScreenArgs(
            navigator, onBuyClick, titleState, onDetailClick, onShareClick, onCloseClick, subtitleState,
            enabled, onPurchase, onRestore, priceState, onNavigate, title, subtitle, price, description,
            imageUrl, changed
        ) as (Composer, Int) -> Unit
    )
}
