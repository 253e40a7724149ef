/*
 * Material3 dialogs that hold no logic of their own: every button and every dismissal calls back
 * into a caller lambda or an AuthActionRunner action. MessageDialog is the shape SuccessDialog and
 * AccountDialog reuse; SessionDialog reads the view model on each composition, and InfoDialog
 * copies three view-model flows into remembered holders for the form.
 */
package signindialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.tasting5.MainViewModel
import app.ui.screens.AuthActionRunner
import app.ui.screens.EmailStatusContent
import com.bravavex.mibetra.R

/*
 * The sign-in screen's dialogs that no other file holds, written from UiHelpers.signInScreen, their
 * only caller: each shows what its caller names and hands its buttons on to the caller's actions.
 */

/** A titled message with one button; [onDismiss] closes it. */
@Composable
fun MessageDialog(titleId: Int, onDismiss: () -> Unit, message: String?) {
    // One onDismiss serves OK, back and an outside tap alike; a null message leaves the text slot
    // out instead of showing an empty line.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.signin_ok)) } },
        title = { Text(stringResource(titleId)) },
        text = message?.let { { Text(it) } },
    )
}

/** The account is created; OK hands on to [onContinue] and closes the dialog. */
@Composable
fun SuccessDialog(onContinue: () -> Unit) {
    // Remembered so the dialog stays closed across recompositions after OK; it starts shown each
    // time this composable enters the composition.
    val shown = remember { mutableStateOf(true) }
    // The flag is cleared before onContinue runs, so the dialog is gone at the next recomposition
    // whatever onContinue does.
    if (shown.value) MessageDialog(R.string.signin_success, { shown.value = false; onContinue() }, null)
}

/** The registration failed: EmailStatusContent's reason among the four flags; [onContinue] closes it. */
@Composable
fun FailureDialog(onContinue: () -> Unit, empty: Boolean, tooShort: Boolean, taken: Boolean, invalid: Boolean) {
    // EmailStatusContent with these five arguments returns a function that is called at once
    // inside the Dialog; back or an outside tap also runs onContinue.
    Dialog(onDismissRequest = onContinue) { EmailStatusContent(onContinue, empty, tooShort, taken, invalid)() }
}

/**
 * The scoring system (5, 20 or 100 points): a choice hands the scale to [onScore]; closing it is
 * [onClose] (closeScoring, which saves the choice); the other button runs [onAction] (the note on it).
 */
@Composable
fun ScoringDialog(score: Int, onScore: (Any?) -> Any?, onClose: () -> Unit, onAction: () -> Unit) {
    // Back and an outside tap close the dialog exactly as OK does.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.signin_ok)) } },
        dismissButton = { TextButton(onClick = onAction) { Text(stringResource(R.string.signin_scoring_about)) } },
        title = { Text(stringResource(R.string.signin_scoring)) },
        text = {
            Column {
                // The three scales are fixed here; a score outside them selects nothing, e.g.
                // score 10 marks none of 5, 20 or 100.
                listOf(5, 20, 100).forEach { scale ->
                    Row(
                        Modifier.selectable(selected = score == scale, onClick = { onScore(scale) }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The row and the radio button both call onScore with the same scale, so
                        // tapping the label counts as tapping the button; onScore's result is
                        // dropped.
                        RadioButton(selected = score == scale, onClick = { onScore(scale) })
                        Text(scale.toString())
                    }
                }
            }
        },
    )
}

/** The note on the scoring system; OK runs [onConfirm]. */
@Composable
fun ConfirmDialog(onConfirm: () -> Unit) {
    // Back, an outside tap and OK all run onConfirm, so the note cannot close without it.
    AlertDialog(
        onDismissRequest = onConfirm,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.signin_ok)) } },
        text = { Text(stringResource(R.string.signin_scoring_note)) },
    )
}

/**
 * The account row's dialog (TextFieldContent 6 opens it through AuthActionRunner 28): signed out,
 * sign in (AuthActionRunner 23) or register (24); signed in, sign out (25); cancel is 21 and 22.
 */
@Composable
fun SessionDialog(viewModel: MainViewModel) {
    // Read as a plain value on each composition; it picks both the buttons and the text below.
    val signedIn = viewModel.isSelectionMode.value
    AlertDialog(
        onDismissRequest = AuthActionRunner(viewModel, 21),
        confirmButton = {
            if (signedIn) {
                TextButton(onClick = AuthActionRunner(viewModel, 25)) { Text(stringResource(R.string.signin_sign_out)) }
            } else {
                Row {
                    TextButton(onClick = AuthActionRunner(viewModel, 23)) { Text(stringResource(R.string.account_sign_in)) }
                    TextButton(onClick = AuthActionRunner(viewModel, 24)) { Text(stringResource(R.string.signin_register)) }
                }
            }
        },
        dismissButton = { TextButton(onClick = AuthActionRunner(viewModel, 22)) { Text(stringResource(R.string.signin_cancel)) } },
        text = { Text(if (signedIn) viewModel.email else stringResource(R.string.signin_session)) },
    )
}

/** The account dialog of accountDialogFlow: a message the view model closes. */
@Composable
fun AccountDialog(viewModel: MainViewModel) = MessageDialog(R.string.signin_account, viewModel::dismiss, null)

/**
 * The password-reset dialog: EmailStatusContent's form; the mail sent (isPinned, AccountActionLambda
 * 5) or refused (isHidden and its message queryText, AuthStateHandler 13); closing it is
 * AuthActionRunner 6.
 */
@Composable
fun InfoDialog(viewModel: MainViewModel) {
    // These holders only carry values: each composition overwrites them from the view model below
    // before they reach EmailStatusContent.
    val emailSent = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // collectAsState keeps each flow subscribed while the dialog is composed; a new value
    // recomposes this function and is copied in.
    emailSent.value = viewModel.isPinned.collectAsState().value
    failed.value = viewModel.isHidden.collectAsState().value
    errorMessage.value = viewModel.queryText.collectAsState().value
    Dialog(onDismissRequest = AuthActionRunner(viewModel, 6)) { EmailStatusContent(viewModel, emailSent, failed, errorMessage) }
}
