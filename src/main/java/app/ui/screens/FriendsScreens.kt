/*
 * Three Compose screens of the friends' tasting flow, each a white full-screen column under a
 * title row whose back icon pops the navigation back stack. The menu screen builds its rows from
 * ScreenActionHandler kind 0 over an AccountActions bound to the NavController. The join screen
 * draws everything from TastingViewModel2's flows: the typed code, a busy flag, a joined flag that
 * navigates to "main", three message flags, and a refusal dialog with its text. The details screen
 * asks AccountViewModel to load the tasting by id and draws one card per participant's ratings,
 * unless details are hidden from a user who does not own the tasting.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.R
import app.account.ui.ScreenActionHandler
import app.account.ui.TastingActions
import app.account.ui.ViewModelActionLambda
import app.navigation.AccountActions
import app.premium.ui.TitledIconRow
import app.tasting.name
import app.tasting.nameDe
import app.tasting.nameFr
import app.tasting5.AccountViewModel
import app.tasting5.TastingViewModel2
import header.TopBar
import java.util.Locale

/**
 * "friends_tasting": the friends' menu, ScreenActionHandler kind 0's rows (join, host, my
 * tastings).
 */
@Composable
fun ExploreFriendsTastingsContent(navController: NavController) {
    // remember keyed on the NavController keeps one AccountActions across recompositions and
    // builds a new one only when a different controller is passed.
    val actions = remember(navController) { AccountActions(navController) }
    Column(Modifier.fillMaxSize().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
        TitledIconRow(title = stringResource(R.string.friends_title), iconRes = R.drawable.ic_access_plan_back, onClick = { navController.popBackStack() })
        // ScreenActionHandler(actions, 0) returns a function of the LazyListScope, and calling it
        // with this adds the menu's rows to the list.
        LazyColumn(Modifier.fillMaxSize()) { ScreenActionHandler(actions, 0)(this) }
    }
}

/**
 * "join_tasting": the invite code (TastingActions 0), joined by ViewModelActionLambda's last case;
 * MultiStepLambda 2's answer: joined (the tasting opens on the sheet), an invalid code, an error,
 * or a refusal (locked, or the full group's host) in a dialog.
 */
@Composable
fun JoinTastingContent(navController: NavController) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the flows
    // below and the button's action share one TastingViewModel2.
    val viewModel: TastingViewModel2 = viewModel()
    // Each collectAsState subscribes to a flow and recomposes the screen when its value changes;
    // the local names give the meaning this screen draws from each flow.
    val code by viewModel.searchInputState.collectAsState()
    val busy by viewModel.isBusyState.collectAsState()
    val joined by viewModel.saveTasting.collectAsState()
    val invalid by viewModel.isFilteringHolder.collectAsState()
    val failed by viewModel.errorMessage.collectAsState()
    val refused by viewModel.showDialogState.collectAsState()
    val refusal by viewModel.errorTextState.collectAsState()
    val offline by viewModel.showOfflineDialog.collectAsState()
    // The effect restarts whenever joined changes and navigates only when the new value is true,
    // so a change back to false does nothing.
    LaunchedEffect(joined) {
        if (joined) navController.navigate("main")
    }
    Column(Modifier.fillMaxSize().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
        TitledIconRow(title = stringResource(R.string.friends_join_title), iconRes = R.drawable.ic_access_plan_back, onClick = { navController.popBackStack() })
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(15.dp)) {
            Text(stringResource(R.string.friends_join_text))
            // Every keystroke is upper-cased before TastingActions kind 0 stores it, and the field
            // shows the collected code rather than the raw input, so codes always appear in
            // capitals.
            OutlinedTextField(
                value = code,
                onValueChange = { TastingActions(viewModel, 0)(it.uppercase()) },
                label = { Text(stringResource(R.string.join_code)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The three messages are independent flags, so several can show at once; the button
            // clears only the invalid and failed flags, and offline stays until something else
            // changes it.
            if (invalid) Text(stringResource(R.string.join_invalid_code), color = Color.Red)
            if (failed) Text(stringResource(R.string.join_error), color = Color.Red)
            if (offline) Text(stringResource(R.string.join_offline), color = Color.Red)
            // While busy, the spinner takes the button's place, so a second join cannot be started
            // until the flag drops.
            if (busy) {
                CircularProgressIndicator()
            } else {
                // Clearing the two error flags first removes the previous attempt's message as the
                // new attempt starts; ViewModelActionLambda kind 10 then runs the join.
                Button(onClick = {
                    viewModel.isFilteringHolder.value = false
                    viewModel.errorMessage.value = false
                    ViewModelActionLambda(viewModel, 10)()
                }) { Text(stringResource(R.string.join_button)) }
            }
        }
    }
    // The dialog sits outside the column so it overlays the whole screen; both the OK button and a
    // dismiss request call resetDialogs.
    if (refused) {
        AlertDialog(
            onDismissRequest = { viewModel.resetDialogs() },
            confirmButton = { TextButton(onClick = { viewModel.resetDialogs() }) { Text(stringResource(R.string.purchase_offer_ok)) } },
            title = { Text(stringResource(R.string.join_refused)) },
            text = { Text(refusal) },
        )
    }
}

/**
 * "friends_tasting_details/{id}": the tasting the overview loads (AccountViewModel.loadTasting),
 * each participant's name, score, chosen terms and notes (ScreenActionHandler kind 3's ratings by
 * uid). Shown when the host released them (ShowDetailed on "admin_panel/{id}") and to the host.
 */
@Composable
fun FriendsTastingDetailsContent(tastingId: String?, navController: NavController) {
    // Tasting and ratings come from this view model's flows and keep their initial values until
    // loadTasting fills them.
    val viewModel: AccountViewModel = viewModel()
    val tasting by viewModel.tasting.collectAsState()
    val ratings by viewModel.ratings.collectAsState()
    // Keyed on Unit, the load runs once when the screen enters composition, not on each
    // recomposition; a null id loads nothing and the screen shows whatever the flows already hold.
    LaunchedEffect(Unit) {
        if (tastingId != null) viewModel.loadTasting(tastingId)
    }
    // Only the language code is used, e.g. "de" under a German locale, to pick a term's translated
    // name below.
    val language = Locale.getDefault().language
    // Read once here because stringResource is composable, while the fallback label is needed
    // inside the loops.
    val user = stringResource(R.string.user)
    Column(Modifier.fillMaxSize().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
        TopBar(title = stringResource(R.string.details_title), icon = R.drawable.ic_access_plan_back, onBackClick = { navController.popBackStack() }, onActionClick = {})
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The details are hidden only when both hold: the tasting does not show details and
            // the current user is not its owner, so the owner always sees them.
            if (!tasting.showDetailed && !viewModel.isCurrentUser(tasting.owner)) {
                Text(stringResource(R.string.details_hidden), color = AppColors.TextColor)
            } else for (data in ratings.values) {
                Column(Modifier.fillMaxWidth().background(AppColors.Secondary.copy(alpha = 0.1f), RoundedCornerShape(10.dp)).padding(10.dp)) {
                    // The nickname comes from the list's first item; an empty list, or a missing
                    // or empty nickname, falls back to the generic user label.
                    val nickname = data.firstOrNull()?.nickname
                    Text(if (nickname.isNullOrEmpty()) user else nickname, color = AppColors.Primary, fontWeight = FontWeight.SemiBold)
                    for (item in data) {
                        // A custom title wins; otherwise German or French locales take that
                        // translation, and any other language, or a null translation, takes the
                        // default name, e.g. a French locale with nameFr null shows name.
                        val term = item.customTitle ?: when (language) {
                            "de" -> item.nameDe
                            "fr" -> item.nameFr
                            else -> null
                        } ?: item.name
                        // A term with no label at all is skipped, but its rating and note are
                        // still drawn.
                        if (term != null) Text(term, color = AppColors.TextColor)
                        item.rating?.let { Text(it, color = AppColors.TextColor, fontWeight = FontWeight.SemiBold) }
                        item.note?.let { Text(it, color = AppColors.TextColor) }
                    }
                }
            }
        }
    }
}
