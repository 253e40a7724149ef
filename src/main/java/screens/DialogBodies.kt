/*
 * Builds the purchase dialog's body as an object that a window calls with a composer and flags.
 * The body shows a title, an offer text and two buttons. Cancel only dismisses; buy dismisses and
 * then runs ParticipantCountAction with the billing launcher.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.screens.ParticipantCountAction
import com.bravavex.mibetra.R

/**
 * The window content of UiHelpers.purchaseDialog: offers the plan; buying closes the dialog and asks
 * for the product that the date rule of ParticipantCountAction picks.
 */
class DialogBodies(
    private val kind: Int,
    private val onDismiss: () -> Unit,
    private val launchBillingFlow: (Any?) -> Any?,
) : (Composer, Int) -> Unit {
    /**
     * Built once per instance; invoke runs it with whatever composer and flags the window
     * supplies.
     */
    private val content: @Composable () -> Unit = {
        Column(
            Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // Title in bold; the column spaces every child 15 dp apart, and the white rounded card
            // includes the 20 dp padding.
            Text(stringResource(R.string.purchase_offer_title), fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.purchase_offer_text))
            Row {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.purchase_offer_cancel)) }
                // The dialog closes first, then the purchase action runs with kind 3.
                TextButton(onClick = {
                    onDismiss()
                    ParticipantCountAction(launchBillingFlow, 3).invoke()
                }) { Text(stringResource(R.string.purchase_offer_buy)) }
            }
        }
    }

    /**
     * The cast lets this class run its composable lambda as a function of composer and flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
