/*
 * Shows the purchase dialog under another name, passing the current composer along.
 */
package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.mibetra.ui.UiHelpers

/** UiHelpers.purchaseDialog, under the name AppUiUtils calls it by. */
@Composable
fun PurchaseOfferDialog(onDismiss: () -> Unit, launchBillingFlow: (Any?) -> Unit) {
    // The cast lets a callback that returns Unit fill a slot that expects a result.
    UiHelpers.purchaseDialog(onDismiss, launchBillingFlow as (Any?) -> Any?, currentComposer, 0)
}
