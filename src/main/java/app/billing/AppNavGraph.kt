package app.billing

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/** Registers every destination of the app's navigation graph on the NavHost builder. */
internal class AppNavGraph(
    val navController: androidx.navigation.NavController,
    val appState: () -> AppState,
    val settingsSource: () -> SettingsTastingVM,
    val settingsState: s9.A_2,
    val wineSource: () -> CreateWineGridVM,
    val wineFilter: () -> app.billing.CreateGridState,
    val wineState: s9.A_2,
    val hostSession: (String) -> Unit,
    val friendsSource: (String) -> Unit,
    val hostState: s9.A_2,
    val hostTitle: String,
    val hostSubtitle: String,
    val hostFooter: String,
    val planSource: () -> Unit,
    val planLabel: String,
    val planPrice: String,
) : (NavGraphBuilder) -> Unit {

    /**
     * Route strings are what navigate calls must send. Each {name} fills one path segment, so
     * "main/open/x" never lands on "main/{id}".
     */
    override fun invoke(navHost: NavGraphBuilder) {
        val nav = navController
        // Kept as a provider and called inside each destination, so a screen reads AppState when
        // it is composed, not when the graph is built.
        val state = appState
        navHost.composable("main") { backStackEntry ->
            ScreenContentHost(
                appState = state(),
                navController = nav
            )
        }
        // An arguments bundle or key that is absent gives a null tastingId, which
        // ScreenContentHost must accept. An id spelled "startNewTasting" also fits the literal
        // route registered below.
        navHost.composable("main/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            ScreenContentHost(
                appState = state(),
                navController = nav,
                tastingId = backStackEntry.arguments?.getString("id")
            )
        }

        navHost.composable(
            route = "main/open/{prefix}",
            arguments = listOf(
                navArgument("prefix") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            ScreenContentHost(
                appState = state(),
                navController = nav,
                prefix = backStackEntry.arguments?.getString("prefix")
            )
        }

        // The placeholder names must match the getString keys exactly, including the capital "ID"
        // in "tastingID"; a mismatch yields null, not an error.
        navHost.composable(
            route = "main/open/{prefix}/{tastingID}",
            arguments = listOf(
                navArgument("prefix") { type = NavType.StringType },
                navArgument("tastingID") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            ScreenContentHost(
                appState = state(),
                navController = nav,
                prefix = backStackEntry.arguments?.getString("prefix"),
                tastingId = backStackEntry.arguments?.getString("tastingID")
            )
        }

        // Reuses the main host screen. The flag, not a path argument, tells it to begin a new
        // tasting.
        navHost.composable("main/startNewTasting") { backStackEntry ->
            ScreenContentHost(
                appState = state(),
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

        navHost.composable("settings") { backStackEntry ->
            SettingsDialogContent(
                settingsSource = settingsSource(),
                settingsState = settingsState,
                navController = nav
            )
        }

        // Same screen as "settings", but it opens with the score dialog already shown.
        navHost.composable("settings/score") { backStackEntry ->
            SettingsDialogContent(
                settingsSource = settingsSource(),
                settingsState = settingsState,
                navController = nav,
                openScoreDialog = true
            )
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

        // Both view models are fetched from their providers on each composition of this
        // destination. The plain and id routes share them, so they see the same sources.
        navHost.composable("wine_data") { backStackEntry ->
            DropdownMenuContent(
                wineFilter = wineSource(),
                wineDataSource = wineFilter(),
                flavorSource = wineState,
                navController = nav
            )
        }

        navHost.composable("wine_data/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            DropdownMenuContent(
                wineFilter = wineSource(),
                wineDataSource = wineFilter(),
                flavorSource = wineState,
                navController = nav,
                targetWineId = backStackEntry.arguments?.getString("id")
            )
        }

        navHost.composable("tasting_note") { backStackEntry ->
            TastingNoteContent(
                navController = nav
            )
        }

        navHost.composable("tasting_note/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            TastingNoteContent(
                targetNoteId = backStackEntry.arguments?.getString("id"),
                navController = nav
            )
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

        // This is the full-control host screen. "admin_panel/{id}" reuses the same inputs in
        // read-only form.
        navHost.composable("host_tasting") { backStackEntry ->
            HostTastingContent(
                session = hostSession,
                tastingState = friendsSource,
                hostState = hostState,
                title = hostTitle,
                subtitle = hostSubtitle,
                footer = hostFooter,
                navController = nav
            )
        }

        navHost.composable("friends_tasting_overview/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            FriedsTastingOverviewContent(
                tastingId = backStackEntry.arguments?.getString("id"),
                navController = nav
            )
        }

        navHost.composable("friends_tasting_details/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            FriedsTastingDetailsContent(
                tastingId = backStackEntry.arguments?.getString("id"),
                navController = nav
            )
        }

        // The same host screen with viewOnly set, preselecting the tasting from the path. A
        // missing id passes null.
        navHost.composable("admin_panel/{id}", listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
            HostTastingContent(
                session = hostSession,
                tastingState = friendsSource,
                hostState = hostState,
                title = hostTitle,
                subtitle = hostSubtitle,
                footer = hostFooter,
                navController = nav,
                viewOnly = true,
                selectedTastingId = backStackEntry.arguments?.getString("id")
            )
        }

        // Shares friendsSource and hostState with the host screens, so it works on the same
        // tasting state. Its label and price are fixed when the graph is built.
        navHost.composable("access_plan") { backStackEntry ->
            PurchaseRoute(nav, { friendsSource(it as String) }, hostState, planSource, planLabel, planPrice)()
        }


        navHost.composable("join_tasting") { backStackEntry ->
            JoinTastingContent(
                navController = nav
            )
        }


    }
}
