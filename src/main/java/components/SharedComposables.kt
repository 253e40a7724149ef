/*
 * Holds composables that several screens use: an error dialog, a guest session dialog and a
 * clickable action row. The error dialog and the action row each come in two forms. One is a
 * normal composable. The other takes a composer directly, wraps the first form in a composable
 * lambda and invokes it with that composer, so callers passing their composer themselves still
 * reach the same UI.
 */
package components

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasting5.MainViewModel
import app.ui.screens.AppColors
import signindialogs.SessionDialog
import com.bravavex.mibetra.R

/** Dialogs and rows that several screens share. */
object SharedComposables {
    /** Tells that the last attempt failed; dismissing it hands on to onDismiss. */
    @Composable
    @JvmStatic
    fun ErrorDialog(onDismiss: () -> Unit) {
        // Both dismissing the dialog and pressing its button call onDismiss, so the caller decides
        // whether it closes.
        AlertDialog(
            onDismissRequest = onDismiss,
            text = { Text(stringResource(R.string.error_dialog_text)) },
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.purchase_offer_ok)) } }
        )
    }

    /** The same dialog, for the callers that pass their composer themselves. */
    @JvmStatic
    @JvmName("ErrorDialogComposed")
    fun ErrorDialog(onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val dialog: @Composable () -> Unit = { ErrorDialog(onDismiss) }
        // The composable lambda is called as a function of a composer and a flag word. Passing 0
        // marks nothing as unchanged, so the body is not skipped on this call.
        @Suppress("UNCHECKED_CAST")
        (dialog as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The sign-in screen's guest session dialog (signindialogs.SessionDialog). */
    @JvmStatic
    fun GuestSessionDialog(viewModel: MainViewModel, composer: Composer, changed: Int) {
        // Wraps SessionDialog the same way, so a caller that passes its own composer can show it.
        val dialog: @Composable () -> Unit = { SessionDialog(viewModel) }
        @Suppress("UNCHECKED_CAST")
        (dialog as (Composer, Int) -> Unit)(composer, 0)
    }

    /** An action row (the friends' menu, settings): icon, title and text; a click runs onClick. */
    @Composable
    @JvmStatic
    fun ActionRow(icon: Int, title: String, text: String, onClick: () -> Unit) {
        // The whole row is the click target. Padding comes after clickable, so the ripple covers
        // the padded area too.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified leaves the icon in its own colours instead of tinting it. The null
            // description keeps it out of accessibility announcements, since the title next to it
            // carries the meaning.
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(30.dp), tint = Color.Unspecified)
            // Weight 1 lets the text column take the width left over after the icon and the
            // spacing.
            Column(Modifier.weight(1f)) {
                Text(text = title, color = AppColors.titleColor, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                Text(text = text, color = AppColors.bodyText, fontSize = 14.sp)
            }
        }
    }

    /** The same row, for the Kotlin callers that pass their composer themselves. */
    @JvmStatic
    @JvmName("ActionRowComposed")
    fun ActionRow(icon: Int, title: String, text: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        val row: @Composable () -> Unit = { ActionRow(icon, title, text, onClick) }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit)(composer, 0)
    }
}
