@file:JvmName("AppUtils")
@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.billing.AboutUsContent
import app.billing.AromaContent
import app.billing.ComposableSheetContent
import app.billing.GlossaryContent
import app.billing.HowToContent
import app.billing.IntroScreenContent
import app.billing.MoreAppsContent
import app.billing.MyTastingsContent
import app.billing.PromoPopup
import app.billing.PurchaseRoute
import app.billing.ScreenArgs
import app.billing.ComposableDialogContent
import app.billing.SplashScreenContent
import app.billing.TastingCallback
import app.support.SubscriptionScreen
import app.tasting.ScreenUtils
import app.tasting2.showPurchaseScreen
import app.tasting5.TastingViewModel2
import androidx.lifecycle.viewmodel.compose.viewModel
import app.screens.MainScreen
import app.ui.screens.ExploreFriendsTastingsContent
import app.ui.screens.JoinTastingContent
import app.tasting.TastingNoteScreen
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's root: a NavHost over the activity's callbacks, flows and texts. Until every screen of
 * app/billing/AppNavGraph exists, it registers those that do, under AppNavGraph's route strings.
 * A first open starts on "splash"; the onboarding there moves on to "main".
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
        NavHost(navigator as NavHostController, startDestination = "splash") {
            composable("splash") { SplashScreenContent(navController = navigator) }
            composable("intro_screen") { IntroScreenContent(navController = navigator) }
            composable("main") { MainScreen(navigator) }
            composable("main/{id}", listOf(navArgument("id") { type = NavType.StringType })) {
                MainScreen(navigator, tastingId = it.arguments?.getString("id"))
            }
            composable("main/startNewTasting") { MainScreen(navigator, startNewTasting = true) }
            composable("main/open/{prefix}", listOf(navArgument("prefix") { type = NavType.StringType })) {
                MainScreen(navigator, prefix = it.arguments?.getString("prefix"))
            }
            composable(
                "main/open/{prefix}/{tastingID}",
                listOf(navArgument("prefix") { type = NavType.StringType }, navArgument("tastingID") { type = NavType.StringType }),
            ) {
                MainScreen(navigator, tastingId = it.arguments?.getString("tastingID"), prefix = it.arguments?.getString("prefix"))
            }
            composable("my_tastings") { MyTastingsContent(navController = navigator) }
            // Settings (UiHelpers.signInScreen through ComposableDialogContent): the account row's
            // sign in, registration, password reset and sign out, Google sign-in (onBuyClick) and
            // the email it hands on (titleState); kind 1 opens with the scoring dialog shown.
            composable("settings") { ComposableDialogContent(navigator as NavHostController, onBuyClick, titleState, 0)(this, it, currentComposer, 0) }
            composable("settings/score") { ComposableDialogContent(navigator as NavHostController, onBuyClick, titleState, 1)(this, it, currentComposer, 0) }
            composable("glossary") { GlossaryContent(navController = navigator) }
            composable("more_apps") { MoreAppsContent(navController = navigator) }
            composable("how_to") { HowToContent(navController = navigator) }
            composable("aroma") { AromaContent(navController = navigator) }
            composable("about_us") { AboutUsContent(navController = navigator) }
            // The wine data; onDetailClick and onShareClick are the activity's camera and gallery,
            // subtitleState the images they return.
            composable("wine_data") { ComposableSheetContent(navigator, onDetailClick, onShareClick, subtitleState, 0)(this, it, currentComposer, 0) }
            composable("wine_data/{id}", listOf(navArgument("id") { type = NavType.StringType })) {
                ComposableSheetContent(navigator, onDetailClick, onShareClick, subtitleState, 1)(this, it, currentComposer, 0)
            }
            // The tasting note; onPurchase is the activity's share.
            composable("tasting_note") { TastingNoteScreen(navigator, null, onPurchase) }
            composable("tasting_note/{id}", listOf(navArgument("id") { type = NavType.StringType })) {
                TastingNoteScreen(navigator, it.arguments?.getString("id"), onPurchase)
            }
            // The access plan: launchBillingFlow, billingEvents, restorePurchases and the prices of
            // access_pro and access_pro_standard (the 4th and 5th texts).
            // Friends' tastings: the menu, joining by invite code.
            composable("friends_tasting") { ExploreFriendsTastingsContent(navigator) }
            composable("join_tasting") { JoinTastingContent(navigator) }
            // Hosting (DetailRoute 0): share, the participants packs bought through TastingCallback
            // 24, billingEvents and the packs' prices (the first three texts).
            composable("host_tasting") {
                val host: TastingViewModel2 = viewModel()
                showPurchaseScreen(navigator, onPurchase, TastingCallback(24, host, onRestore) as (String) -> Unit, priceState, title, subtitle, price)
            }
            // The host's panel (DetailRoute 1) and the participants' overview (ComposableRouteContent 11).
            composable("admin_panel/{id}", listOf(navArgument("id") { type = NavType.StringType })) {
                val id = it.arguments?.getString("id")
                if (id != null) SubscriptionScreen(navigator, id, onPurchase, onRestore, priceState, title, subtitle, price)
            }
            composable("friends_tasting_overview/{id}", listOf(navArgument("id") { type = NavType.StringType })) {
                val id = it.arguments?.getString("id")
                if (id != null) ScreenUtils.TastingDetailScreen(id, navigator as NavHostController)
            }
            composable("access_plan") { PurchaseRoute(navigator, { onRestore(it as String) }, priceState, onNavigate, description, imageUrl)() }
        }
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
