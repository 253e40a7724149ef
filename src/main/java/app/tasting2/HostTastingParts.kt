/*
 * Supplies the host screen's rows and dialogs. tastingFormItems adds one LazyColumn row per
 * hosting option, each handing its click to a TastingViewModel2 show method. InviteCodeRow
 * switches between a spinner, the invite code and the create action. The choice dialogs share
 * ChoiceDialog, the message dialogs share MessageDialog, and PurchaseDialog maps three prices to
 * pack sizes. TastingNoteContent loads a TastingViewModel3 for the note id and embeds
 * ProfileContent above the note text.
 */
package app.tasting2

import components.SharedComposables
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material3.CircularProgressIndicator
import app.account.ui.ViewModelActionLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.R
import app.account.ui.TastingDataLoader
import app.premium.ui.TitledIconRow
import app.tasting.ProfileContent
import app.tasting4.Tasting
import app.tasting5.MibeTraViewModel
import app.tasting5.TastingViewModel2
import app.tasting5.TastingViewModel3
import app.ui.screens.ParticipantCountAction

// The pieces showPurchaseScreen ("host_tasting") and showMainContent (the sheet's summary dialog) name.

@Composable
fun TastingTopBar(title: String, icon: Int, onNavigate: () -> Unit, onAction: () -> Unit) =
    TitledIconRow(title = title, iconRes = icon, onClick = onNavigate, onLongClick = onAction)

/** The host's choices as rows: each opens its dialog; a created tasting's invite code is shared. */
fun LazyListScope.tastingFormItems(
    tastingNoteId: String,
    viewModel: TastingViewModel2,
    blind: Boolean,
    winePseudo: String,
    scoring: Int,
    hostPseudo: String,
    entries: String,
    sections: Tasting,
    remarks: String,
    share: (String) -> Unit,
    navigation: NavController,
) {
    // An empty tastingNoteId shows remarks as the row's value; any other id shows entries.
    item { SharedComposables.ActionRow(R.drawable.ic_tasting_admin, stringResource(R.string.host_tasting_choose), if (tastingNoteId == "") remarks else entries, viewModel::showTastingDialog) }
    // sections supplies only the group limit, shown as its number.
    item { SharedComposables.ActionRow(R.drawable.private_group, stringResource(R.string.host_participants), sections.groupLimit.toString(), viewModel::showExpandGroupLimitDialog) }
    item { SharedComposables.ActionRow(R.drawable.ic_visibility, stringResource(R.string.host_blind), stringResource(if (blind) R.string.host_yes else R.string.host_no), viewModel::showBlindDialog) }
    item { SharedComposables.ActionRow(R.drawable.ic_settings_nickname, stringResource(R.string.host_wine_pseudo), winePseudo, viewModel::showWinePseudoDialog) }
    // scoring is shown as its number; ScoringDialog offers 5, 20 and 100.
    item { SharedComposables.ActionRow(R.drawable.panel_score, stringResource(R.string.hint_limit), scoring.toString(), viewModel::showScoringDialog) }
    item { SharedComposables.ActionRow(R.drawable.ic_settings_nickname, stringResource(R.string.host_pseudo), hostPseudo, viewModel::showHostPseudoDialog) }
    // Kept as its own item, so the flows it collects recompose only this row.
    item { InviteCodeRow(viewModel, share) }
    // The info row shows no value, only its title.
    item { SharedComposables.ActionRow(R.drawable.ic_help, stringResource(R.string.host_info), "", viewModel::showInfoDialog) }
}

/**
 * A created tasting's invite code (shared on a click); before, the create action
 * (ViewModelActionLambda 6), its spinner running until the tasting is stored (isBusy).
 */
@Composable
private fun InviteCodeRow(viewModel: TastingViewModel2, share: (String) -> Unit) {
    val busy by viewModel.isBusyState.collectAsState()
    // Creating writes the code into the chosen tasting in place, so it is read when busy ends.
    val tasting by viewModel.selectedTastingState.collectAsState()
    // Order matters here. busy wins, so during creation the spinner replaces the row. Afterwards a
    // non-empty code shows the share row, and an empty code shows the create row.
    when {
        busy -> CircularProgressIndicator()
        tasting.inviteCode != "" -> SharedComposables.ActionRow(R.drawable.baseline_ios_share_24, stringResource(R.string.host_invite_code), tasting.inviteCode) { share(tasting.inviteCode) }
        else -> SharedComposables.ActionRow(R.drawable.ic_tasting_admin, stringResource(R.string.host_create), "", remember(viewModel) { ViewModelActionLambda(viewModel, 6) })
    }
}

@Composable
fun TastingSelectionDialog(onDismiss: () -> Unit, onSelect: (Int) -> Unit, tastings: List<Tasting>) {
    // onSelect receives the index in tastings, so the caller must look it up in the same list it
    // passed.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        title = { Text(stringResource(R.string.host_tasting_choose)) },
        text = {
            androidx.compose.foundation.lazy.LazyColumn {
                itemsIndexed(tastings) { index, tasting ->
                    Text(
                        text = listOf(tasting.wineName, tasting.wineProducer, tasting.wineRegion).filter { it != "" }.joinToString(" | "),
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(index) }.padding(10.dp),
                    )
                }
            }
        },
    )
}

/** Participants packs: participants_10, _100 and _1000 (ParticipantCountAction 0 to 2). */
@Composable
fun PurchaseDialog(onDismiss: () -> Unit, onBuy: (String) -> Unit, par10Price: String, par100Price: String, par1000Price: String) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        title = { Text(stringResource(R.string.host_participants)) },
        text = {
            Column {
                // mode indexes both lists: mode 1 pairs par100Price with 100 and is handed to
                // ParticipantCountAction as 1.
                listOf(par10Price, par100Price, par1000Price).forEachIndexed { mode, price ->
                    Text(
                        text = stringResource(R.string.host_participants_pack, listOf(10, 100, 1000)[mode], price),
                        modifier = Modifier.fillMaxWidth().clickable { ParticipantCountAction({ id: Any? -> onBuy(id as String) }, mode).invoke() }.padding(10.dp),
                    )
                }
            }
        },
    )
}

/**
 * Two choices, yes as true and no as false, with no comparison button.
 */
@Composable
fun BlindTastingDialog(blind: Boolean, setBlind: (Boolean) -> Unit, onDismiss: () -> Unit) =
    ChoiceDialog(R.string.host_blind, listOf(R.string.host_yes to true, R.string.host_no to false), blind, setBlind, onDismiss)

/**
 * The only choice dialog with a second button, because showComparison becomes onMore.
 */
@Composable
fun ScoringDialog(scoring: Int, setScoring: (Int) -> Unit, onDismiss: () -> Unit, showComparison: () -> Unit) =
    ChoiceDialog(R.string.hint_limit, listOf(R.string.s_limit_5 to 5, R.string.s_limit_20 to 20, R.string.s_limit_100 to 100), scoring, setScoring, onDismiss, showComparison)

@Composable
private fun <T> ChoiceDialog(title: Int, choices: List<Pair<Int, T>>, value: T, onChoose: (T) -> Unit, onDismiss: () -> Unit, onMore: (() -> Unit)? = null) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
        dismissButton = onMore?.let { { TextButton(onClick = it) { Text(stringResource(R.string.host_compare)) } } },
        title = { Text(stringResource(title)) },
        text = {
            Column {
                // A tap only reports the choice; the dialog stays open until OK or dismissal. The
                // row whose choice equals value gets the filled marker: with value 20, the 20 row
                // starts with "● " and the others with "○ ".
                choices.forEach { (label, choice) ->
                    Text(
                        text = (if (choice == value) "● " else "○ ") + stringResource(label),
                        modifier = Modifier.fillMaxWidth().clickable { onChoose(choice) }.padding(10.dp),
                    )
                }
            }
        },
    )
}

/** The three scoring systems side by side. */
@Composable
fun ComparisonDialog(onDismiss: () -> Unit) = MessageDialog(R.string.hint_limit, R.string.host_compare_text, onDismiss)

/**
 * The info text under the info title, closed by OK or by dismissal.
 */
@Composable
fun InfoDialog(onDismiss: () -> Unit) = MessageDialog(R.string.host_info, R.string.host_info_text, onDismiss)

/** Hosting needs a signed-in user: the side menu on the sheet signs in. */
@Composable
fun NavigationPrompt(navigation: NavController) {
    // Dismissing pops the back stack; OK navigates to "main" instead.
    AlertDialog(
        onDismissRequest = { navigation.popBackStack() },
        confirmButton = { TextButton(onClick = { navigation.navigate("main") }) { Text(stringResource(R.string.ok)) } },
        text = { Text(stringResource(R.string.host_sign_in)) },
    )
}

/**
 * OK and dismissal both call onDismiss; the dialog has no other action.
 */
@Composable
private fun MessageDialog(title: Int, text: Int, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(text)) },
    )
}

/**
 * Only a close button on a rounded white card.
 */
@Composable
fun DismissDialogContent(onDismiss: () -> Unit) {
    Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(20.dp)) {
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
    }
}

/**
 * The sheet's summary dialog: the open tasting's summary (its terms link back to the sheet, its
 * last line to the tasting note) and the note written on it. Leaving the dialog opens the note.
 */
@Composable
fun TastingNoteContent(viewModel: MibeTraViewModel, tastingNoteId: State<String>, navigation: NavController, noteState: State<String>) {
    // viewModel() returns the TastingViewModel3 of the nearest ViewModelStoreOwner, so repeated
    // compositions share one instance.
    val summary: TastingViewModel3 = viewModel()
    // Keyed on the id's current value, so a changed id reloads the summary.
    LaunchedEffect(tastingNoteId.value) { TastingDataLoader(tastingNoteId.value, summary).load() }
    Column(modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp)).padding(10.dp)) {
        // The summary scrolls in the room the note leaves it.
        Box(modifier = Modifier.weight(1f, fill = false)) { ProfileContent(summary, navigation) }
        // An empty note adds no text.
        if (noteState.value != "") Text(text = noteState.value, modifier = Modifier.padding(16.dp))
    }
}
