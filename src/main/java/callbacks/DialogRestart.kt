@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.mibetra.ui.UiHelpers

/**
 * The restart block of UiHelpers.purchaseDialog, as app.tasting4.TastingActionLambda kind 4 holds it
 * (that file waits for UiHelpers; once both compile, UiHelpers' import points there and this goes).
 */
class DialogRestart(
    private val onDismiss: () -> Unit,
    private val launchBillingFlow: (Any?) -> Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        UiHelpers.purchaseDialog(onDismiss, launchBillingFlow, composer, updateChangedFlags(changed or 1))
}
