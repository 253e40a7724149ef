package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.screens.ParticipantCountAction
import com.bravavex.mibetra.R

/** Offers the plan; buying asks for the product that the date rule of ParticipantCountAction picks. */
@Composable
fun PurchaseOfferDialog(onDismiss: () -> Unit, launchBillingFlow: (Any?) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.purchase_offer_title)) },
        text = { Text(stringResource(R.string.purchase_offer_text)) },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                ParticipantCountAction(launchBillingFlow, 3).invoke()
            }) { Text(stringResource(R.string.purchase_offer_buy)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.purchase_offer_cancel)) }
        }
    )
}
