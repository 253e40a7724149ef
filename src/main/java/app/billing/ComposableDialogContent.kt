/*
 * Renders the sign-in screen through UiHelpers as a four-argument composable lambda, passing the
 * navigator, content callback and shared state along with the Composer taken from the third
 * argument.
 */
package app.billing

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.mibetra.ui.UiHelpers
import kotlinx.coroutines.flow.SharedFlow

class ComposableDialogContent(
    @JvmField val navigator: NavHostController,
    @JvmField val content: () -> Unit,
    @JvmField val state: SharedFlow<*>,
    @JvmField val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        when (kind) {
            // Kind 0 passes null as the second argument; every other kind passes true, with
            // different trailing integers.
            0 -> UiHelpers.signInScreen(navigator, null, content, state, composer, 0, 2)
            else -> UiHelpers.signInScreen(navigator, true, content, state, composer, 48, 0)
        }
        return Unit
    }
}
