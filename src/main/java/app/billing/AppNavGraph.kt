/*
 * Builds the app's navigation graph: when invoked with a NavGraphBuilder, it registers string
 * routes and maps each one to a composable screen. The class itself is a function of type
 * (NavGraphBuilder) -> Unit, so it can be passed wherever a graph-building function is expected.
 * Callbacks, prices and event flows supplied by the host are threaded through to the screens that
 * need them, such as billing, camera and gallery, and sharing. Route arguments are read as strings
 * from the back-stack entry's arguments bundle, so a missing argument yields null.
 */
package app.billing

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.screens.MainScreen
import app.support.SubscriptionScreen
import app.tasting.ScreenUtils
import app.tasting.TastingNoteScreen
import app.tasting2.showPurchaseScreen
import app.tasting5.TastingViewModel2
import app.ui.screens.ExploreFriendsTastingsContent
import app.ui.screens.FriendsTastingDetailsContent
import app.ui.screens.JoinTastingContent
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.SharedFlow

/** Registers every destination of the app's navigation graph on the NavHost builder. */
internal class AppNavGraph(
    val navController: NavHostController,
    val externalStorage: () -> Unit,
    val signInWithGoogle: () -> Unit,
    val purchaseEvents: SharedFlow<Any?>,
    val cameraWithPermission: () -> Unit,
    val pickFromGallery: () -> Unit,
    val uploadUriEvents: SharedFlow<Any?>,
    val share: (String) -> Unit,
    val launchBillingFlow: (String) -> Unit,
    val billingEvents: SharedFlow<Any?>,
    val participants10Price: String,
    val participants100Price: String,
    val participants1000Price: String,
    val restorePurchases: () -> Unit,
    val accessProPrice: String,
    val accessProStandardPrice: String,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navHost: NavGraphBuilder) {
        // The controller is captured once, so every destination lambda navigates through the same
        // NavHostController.
        val nav = navController
        // Kept as a provider and called inside each destination, so the activity's storage-permission
        // request (externalStorage) runs when a sheet is composed, not when the graph is built.
        val state = externalStorage
        // The bare route passes only the controller, so MainScreen falls back to its own defaults
        // for tastingId, prefix and startNewTasting.
        navHost.composable("main") { backStackEntry ->
            state()
            MainScreen(
                navController = nav
            )
        }
        // An arguments bundle or key that is absent gives a null tastingId, which
        // MainScreen must accept. An id spelled "startNewTasting" also fits the literal
        // route registered below.
        navHost.composable("main/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            state()
            MainScreen(
                navController = nav,
                tastingId = backStackEntry.arguments?.getString("id")
            )
        }

        // This route and the next differ only in their number of path segments. "main/open/x"
        // matches this one, and "main/open/x/y" matches the next with prefix "x" and tastingID
        // "y".
        navHost.composable(
            route = "main/open/{prefix}",
            arguments = listOf(
                navArgument("prefix") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            state()
            MainScreen(
                navController = nav,
                prefix = backStackEntry.arguments?.getString("prefix")
            )
        }

        navHost.composable(
            route = "main/open/{prefix}/{tastingID}",
            arguments = listOf(
                navArgument("prefix") { type = NavType.StringType },
                navArgument("tastingID") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            state()
            // The argument key here is "tastingID", not the "id" used by other routes. Reading
            // "id" would give null.
            MainScreen(
                navController = nav,
                prefix = backStackEntry.arguments?.getString("prefix"),
                tastingId = backStackEntry.arguments?.getString("tastingID")
            )
        }

        // A literal route with no placeholders. MainScreen learns that it should start a new
        // tasting only from the boolean flag.
        navHost.composable("main/startNewTasting") { backStackEntry ->
            state()
            MainScreen(
                navController = nav,
                startNewTasting = true
            )
        }


        navHost.composable("intro_screen") { backStackEntry ->
            IntroScreenContent(
                navController = nav
            )
        }


        navHost.composable("splash") { backStackEntry ->
            SplashScreenContent(
                navController = nav
            )
        }

        // ComposableDialogContent returns a function that is called at once with this destination
        // scope, the back-stack entry, the current Composer and 0. The settings and settings/score
        // routes differ only in the final constructor integer, 0 versus 1.
        navHost.composable("settings") { backStackEntry ->
            ComposableDialogContent(nav, signInWithGoogle, purchaseEvents, 0)(this, backStackEntry, currentComposer, 0)
        }

        navHost.composable("settings/score") { backStackEntry ->
            ComposableDialogContent(nav, signInWithGoogle, purchaseEvents, 1)(this, backStackEntry, currentComposer, 0)
        }

        navHost.composable("my_tastings") { backStackEntry ->
            MyTastingsContent(
                navController = nav
            )
        }


        navHost.composable("glossary") { backStackEntry ->
            GlossaryContent(
                navController = nav
            )
        }

        navHost.composable("more_apps") { backStackEntry ->
            MoreAppsContent(
                navController = nav
            )
        }

        // The same sheet is built for both wine_data routes, and only the last integer differs.
        // The id argument is not read in this block, but backStackEntry is passed on and carries
        // it.
        navHost.composable("wine_data") { backStackEntry ->
            ComposableSheetContent(nav, cameraWithPermission, pickFromGallery, uploadUriEvents, 0)(this, backStackEntry, currentComposer, 0)
        }

        navHost.composable("wine_data/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            ComposableSheetContent(nav, cameraWithPermission, pickFromGallery, uploadUriEvents, 1)(this, backStackEntry, currentComposer, 0)
        }

        // Without an id the screen receives null, so TastingNoteScreen must handle a missing
        // tasting.
        navHost.composable("tasting_note") { backStackEntry ->
            TastingNoteScreen(nav, null, share)
        }

        navHost.composable("tasting_note/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            TastingNoteScreen(nav, backStackEntry.arguments?.getString("id"), share)
        }

        navHost.composable("how_to") { backStackEntry ->
            HowToContent(
                navController = nav
            )
        }

        navHost.composable("aroma") { backStackEntry ->
            AromaContent(
                navController = nav
            )
        }

        navHost.composable("about_us") { backStackEntry ->
            AboutUsContent(
                navController = nav
            )
        }

        navHost.composable("friends_tasting") { backStackEntry ->
            ExploreFriendsTastingsContent(
                navController = nav
            )
        }

        navHost.composable("host_tasting") { backStackEntry ->
            val host: TastingViewModel2 = viewModel()
            // TastingCallback bundles the view model with launchBillingFlow and stands in for the
            // purchase callback. The three participant prices and billingEvents are passed through
            // unchanged.
            showPurchaseScreen(nav, share, TastingCallback(24, host, launchBillingFlow) as (String) -> Unit, billingEvents, participants10Price, participants100Price, participants1000Price)
        }

        navHost.composable("friends_tasting_overview/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            val id = backStackEntry.arguments?.getString("id")
            // When the id is null, nothing is composed and the destination stays blank.
            if (id != null) ScreenUtils.TastingDetailScreen(id, nav)
        }

        navHost.composable("friends_tasting_details/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            FriendsTastingDetailsContent(
                tastingId = backStackEntry.arguments?.getString("id"),
                navController = nav
            )
        }

        navHost.composable("admin_panel/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            val id = backStackEntry.arguments?.getString("id")
            // This gets the same billing callback, events and participant prices as host_tasting,
            // but the raw launchBillingFlow is passed rather than a TastingCallback. It composes
            // only when an id is present.
            if (id != null) SubscriptionScreen(nav, id, share, launchBillingFlow, billingEvents, participants10Price, participants100Price, participants1000Price)
        }

        // Shares launchBillingFlow and billingEvents with the host screens, so it works on the same
        // tasting state. Its label and price are fixed when the graph is built.
        navHost.composable("access_plan") { backStackEntry ->
            PurchaseRoute(nav, { launchBillingFlow(it as String) }, billingEvents, restorePurchases, accessProPrice, accessProStandardPrice)()
        }


        // Registered last. Its position has no effect on matching, because the route is a literal
        // with no placeholders.
        navHost.composable("join_tasting") { backStackEntry ->
            JoinTastingContent(
                navController = nav
            )
        }


    }
}
