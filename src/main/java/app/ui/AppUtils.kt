/*
 * Draws the app's root inside a restart group. A NavHost on the given controller starts at
 * "splash" and is built by AppNavGraph from the activity's callbacks, event flows and price texts;
 * PromoPopup follows on the same controller. Composer and changed are taken as plain arguments.
 * When the group closes, a ScreenArgs holding every argument is registered as the group's restart
 * block, so a recomposition calls the screen again with the same values.
 */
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
    signInWithGoogle: () -> Unit,
    purchaseEvents: MutableSharedFlow<Any?>,
    cameraWithPermission: () -> Unit,
    pickFromGallery: () -> Unit,
    externalStorage: () -> Unit,
    uploadUriEvents: MutableSharedFlow<Any?>,
    enabled: Boolean,
    share: (String) -> Unit,
    launchBillingFlow: (String) -> Unit,
    billingEvents: MutableSharedFlow<Any?>,
    restorePurchases: () -> Unit,
    participants10Price: String,
    participants100Price: String,
    participants1000Price: String,
    accessProPrice: String,
    accessProStandardPrice: String,
    composer: Composer,
    changed: Int,
) {
    // Pairs with endRestartGroup at the end; the fixed key lets Compose match this group across
    // recompositions.
    composer.startRestartGroup(-1716547031)
    // navigator is cast to NavHostController when this runs, so any other NavController throws
    // ClassCastException.
    val content: @Composable () -> Unit = {
        NavHost(
            navigator as NavHostController, startDestination = "splash",
            builder = AppNavGraph(
                navigator, externalStorage, signInWithGoogle, purchaseEvents, cameraWithPermission, pickFromGallery, uploadUriEvents,
                share, launchBillingFlow, billingEvents, participants10Price, participants100Price, participants1000Price, restorePurchases, accessProPrice, accessProStandardPrice,
            ),
        )
        PromoPopup(navigator)
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
    // A recomposition replays the call with the same arguments.
    composer.endRestartGroup()?.updateScope(
        ScreenArgs(
            navigator, signInWithGoogle, purchaseEvents, cameraWithPermission, pickFromGallery, externalStorage, uploadUriEvents,
            enabled, share, launchBillingFlow, billingEvents, restorePurchases, participants10Price, participants100Price, participants1000Price, accessProPrice,
            accessProStandardPrice, changed
        ) as (Composer, Int) -> Unit
    )
}
