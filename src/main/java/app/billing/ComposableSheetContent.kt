/*
 * Composes TimeUtils.containerWrapper around the navigator, two content callbacks and a dialog
 * state flow, using the Composer taken from the third argument.
 */
package app.billing

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.SharedFlow
import sheets.TimeUtils

class ComposableSheetContent(
    @JvmField val navigator: NavHostController,
    @JvmField val content: () -> Unit,
    @JvmField val sheetContent: () -> Unit,
    @JvmField val dialogState: SharedFlow<*>,
    @JvmField val sheetKind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (sheetKind) {
            // Kind 0 passes no id; every other kind reads "id" from the back stack entry in the
            // second argument.
            0 -> TimeUtils.containerWrapper(navigator, content, sheetContent, dialogState, null, p3 as Composer, 0, 16)
            else -> {
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val id = entry.arguments?.getString("id")
                // A missing id composes nothing.
                if (id != null) {
                    TimeUtils.containerWrapper(navigator, content, sheetContent, dialogState, id, composer, 0, 0)
                }
            }
        }
        return Unit
    }
}
