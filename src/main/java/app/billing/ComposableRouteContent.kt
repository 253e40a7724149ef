/*
 * Supplies the body of a navigation destination as a four-argument lambda. The second argument is
 * the NavBackStackEntry and the third is the Composer. The kind fixed at construction picks which
 * route composable is called with the shared NavHostController. Routes that need a specific item
 * read it from the entry's "id" string argument.
 */
package app.billing

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import catalog.CatalogScreens
import common.UtilsCommon
import edit.EditRoute
import entry.EntryScreens
import helpers.ComposeHelper
import image.ImageKt
import lists.ListUtils
import overview.OverviewScreens
import stats.StatsScreens
import store.StoreScreens
import tastingdetails.DetailsScreens
import tastingdetails.TastingScreens

/**
 * Navigation destination content selected by [kind].
 */
class ComposableRouteContent(@JvmField val navController: NavHostController, @JvmField val kind: Int) :
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Any kind outside 0 through 12 composes ListRoute through the else branch.
        when (kind) {
            0 -> ImageKt.ImageRoute(navController, p3 as Composer, 0)
            1 -> OverviewScreens.OverviewRoute(navController, p3 as Composer, 0)
            2 -> EditRoute.buildEditRoute(navController, p3 as Composer, 0)
            3 -> UtilsCommon.AppSettingsScreenRoute(navController, p3 as Composer, 0)
            4 -> StatsScreens.StatsRoute(navController, p3 as Composer, 0)
            // Kinds 5 and 6 both call b_2.c: kind 5 with a null id and trailing 0, 2, and kind 6
            // with the id and 0, 0.
            5 -> b_2.c(navController, null, p3 as Composer, 0, 2)
            6 -> {
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val id = entry.arguments?.getString("id")
                // If the back stack entry has no id argument, nothing is composed for this
                // destination.
                if (id != null) {
                    b_2.c(navController, id, composer, 0, 0)
                }
            }
            7 -> StoreScreens.BillingScreenRoute(navController, p3 as Composer, 0)
            8 -> CatalogScreens.CatalogRoute(navController, p3 as Composer, 0)
            9 -> ComposeHelper.HelperRoute(navController, p3 as Composer, 0)
            10 -> TastingScreens.TastingRoute(navController, p3 as Composer, 0)
            11 -> {
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val id = entry.arguments?.getString("id")
                // Same rule here: without an id the entry route is not composed.
                if (id != null) {
                    EntryScreens.EntryRoute(id, navController, composer, 0)
                }
            }
            12 -> {
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val id = entry.arguments?.getString("id")
                // The details route likewise needs the id and composes nothing without it.
                if (id != null) {
                    DetailsScreens.DetailsScreenRoute(id, navController, composer, 0)
                }
            }
            else -> ListUtils.ListRoute(navController, p3 as Composer, 0)
        }
        return Unit
    }
}
