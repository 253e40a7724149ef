/*
 * Draws MainScreen for a navigation destination, with caseIndex choosing which back-stack strings
 * (an id, a prefix, a tasting ID) are read and passed, while the other argument slots get null.
 */
package app.billing

import app.screens.MainScreen
import kotlin.jvm.functions.Function4

/** Navigation destination content; [caseIndex] selects which variant of the screen is shown. */
class ScreenRoute(
    val navController: S1.C_2,
    val content: f9.a_2,
    val caseIndex: Int,
) : Function4<u.g, S1.k_2, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(entry: u.g, navBackStackEntry: S1.k_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (caseIndex) {
            0 -> MainScreen(navController, content, null, null, null, null, composer, 0, 60)
            // If the "id" string is absent, nothing is drawn.
            1 -> navBackStackEntry.c()?.getString("id")?.let { MainScreen(navController, content, it, null, null, null, composer, 0, 56) }
            // The prefix is passed even when it is null, unlike in case 3.
            2 -> MainScreen(navController, content, null, navBackStackEntry.c()?.getString("prefix"), null, null, composer, 0, 52)
            3 -> {
                val string = navBackStackEntry.c()?.getString("prefix")
                val string1 = navBackStackEntry.c()?.getString("tastingID")
                // Case 3 draws only when the prefix exists, and the tasting ID is optional: with
                // prefix "p" and no tastingID, the else branch runs.
                if (string != null) {
                    // each branch gets its own replace group in the composition
                    if (string1 != null) {
                        composer.X(-890124004)
                        MainScreen(navController, content, null, string, string1, null, composer, 0, 36)
                        composer.p(false)
                    } else {
                        composer.X(-890115152)
                        MainScreen(navController, content, null, string, null, null, composer, 0, 52)
                        composer.p(false)
                    }
                }
            }
            else -> MainScreen(navController, content, null, null, null, true, composer, 196608, 28)
        }
    }
}
