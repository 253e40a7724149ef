/*
 * Composes the tasting sheet from MibeTraViewModel's flows. A header holds the wine name, the four
 * section buttons and the summary button. Below it comes either the category's entries or the note
 * field of an entry without terms, and then stacked overlays for the term panel, glossary, score
 * card, summary, details and side menu. The view model keeps the state; the screen keeps only the
 * card, score and menu flags locally. Children drawn later in the Box sit above the earlier ones.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.R
import app.account.ui.CodeSelectionCoroutine
import app.mibetra.ui.UiHelpers
import app.premium.ui.TitledIconRow
import app.navigation.AccountActions
import app.tasting3.WineDataInstance
import app.tasting5.MibeTraViewModel
import app.tasting2.showMainContent
import app.ui.screens.ActionLambda
import app.ui.screens.ForecastCardContent
import app.ui.screens.RatingRowContent
import app.ui.screens.PreferenceChangeHandler
import app.ui.screens.TastingDetailsContent
import app.ui.screens.TastingScreenCallbacks
import java.util.Locale

/**
 * The tasting sheet, for the routes "main", "main/{id}", "main/startNewTasting",
 * "main/open/{prefix}" and "main/open/{prefix}/{tastingID}": starts or continues a tasting, lists
 * the entries of a category and the terms of an entry, and opens the entry that [prefix] names.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    tastingId: String? = null,
    prefix: String? = null,
    startNewTasting: Boolean = false,
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the sheet's state
    // outlives recomposition and configuration changes.
    val viewModel: MibeTraViewModel = viewModel()
    // Read on each composition; any language other than de or fr falls back to the English names.
    val language = Locale.getDefault().language
    // The route opens its tasting once for its back stack entry; when the sheet shows again (back
    // from the summary's wine data) it reads its tasting again, which that screen may have saved.
    var opened by rememberSaveable { mutableStateOf(false) }
    // Once opened is true, every run takes the loadData branch whatever the keys; rememberSaveable
    // keeps it true after recreation, so a restored screen never starts a second new tasting.
    LaunchedEffect(tastingId, prefix, startNewTasting) {
        if (opened) {
            viewModel.loadData()
            return@LaunchedEffect
        }
        // Set first, so any later run of this effect takes the reload branch.
        opened = true
        // startNewTasting wins over tastingId when both are given.
        if (startNewTasting) {
            viewModel.startNewTasting()
        } else if (tastingId != null) {
            viewModel.loadTasting(tastingId)
        }
        // Runs after the start or load, so the prefix's entry opens within the chosen tasting.
        if (prefix != null) CodeSelectionCoroutine(prefix, viewModel, null)()
    }
    val tasting by viewModel.sheetMutable.collectAsState()
    val structures by viewModel.structuresMutable.collectAsState()
    // Kept as State objects as well as values, because RatingRowContent and TastingDetailsContent
    // take the State and read the latest value without being rebuilt.
    val listOpenState = viewModel.isListOpen.collectAsState()
    val listOpen by listOpenState
    val itemState = viewModel.item.collectAsState()
    val item by itemState
    val termsState = viewModel.allItemsMutable.collectAsState()
    val terms by termsState
    val flagsState = viewModel.selectedFlagMutable.collectAsState()
    val positionState = viewModel.selectedPositionMutable.collectAsState()
    val glossary by viewModel.glossaryVisible.collectAsState()
    val actions = remember(navController) { AccountActions(navController) }
    val details = viewModel.detailsMutable.collectAsState()
    val subtitle by viewModel.subtitleMutable.collectAsState()
    val summaryOpen by viewModel.confirmDialogVisible.collectAsState()
    // The score card: opened by its entry or by a link to it, closed by the card itself.
    val card = remember { mutableStateOf<String?>(null) }
    val score = remember { mutableStateOf("") }
    // Copied from subtitle on every recomposition, so ForecastCardContent reads the current score
    // through one stable state.
    score.value = subtitle
    // Reruns when prefix, item or listOpen changes and only ever sets card; a route prefix equal
    // to SCORE opens the card at once, while otherwise listOpen must be true and the item's
    // fileStructure must equal SCORE.
    LaunchedEffect(prefix, item, listOpen) {
        if (prefix == SCORE || (listOpen && item.fileStructure == SCORE)) card.value = SCORE
    }
    // The side menu (UiHelpers.menuDrawer), opened by the top bar's menu icon.
    val menuOpen = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().padding(10.dp)) {
            TitledIconRow(stringResource(R.string.app_name), iconRes2 = R.drawable.ic_menu_open, onLongClick = { menuOpen.value = true })
            // Each keystroke goes straight to saveWineName, and the field shows whatever
            // sheetMutable emits back.
            OutlinedTextField(
                value = tasting.wineName,
                onValueChange = viewModel::saveWineName,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.sheet_wine_name)) },
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                // Indexes 0 to 3 map to ActionLambda kinds 14 to 17, so this order fixes which
                // section each button opens: the palate button, at index 2, sends kind 16.
                listOf(R.string.sheet_appearance, R.string.sheet_nose, R.string.sheet_palate, R.string.sheet_finish)
                    .forEachIndexed { index, name ->
                        TextButton(onClick = { ActionLambda(viewModel, 14 + index)() }) { Text(stringResource(name)) }
                    }
                // The summary of this tasting, stored first (the summary reads it from the database),
                // in the dialog that leads on to its note.
                TextButton(onClick = { viewModel.saveTasting(); viewModel.confirmDialogVisible.value = true }) { Text(stringResource(R.string.summary_title)) }
            }
            // With no open entry the category's entries show; an open entry with no terms shows a
            // note field instead; an entry with terms leaves this area empty and shows its panel
            // as an overlay.
            if (!listOpen) {
                // weight(1f) gives the list the leftover height, which keeps the leave and delete
                // row below it visible.
                LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // A tap passes the entry's position, so onItemClick indexes into the same
                    // structures list.
                    itemsIndexed(structures) { index, entry ->
                        Text(
                            text = entry.name(language),
                            modifier = Modifier.fillMaxWidth().clickable { viewModel.onItemClick(index) }.padding(12.dp),
                        )
                    }
                }
            } else if (terms.isEmpty()) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = item.name(language), modifier = Modifier.weight(1f))
                    TextButton(onClick = viewModel::close) { Text(stringResource(R.string.sheet_done)) }
                }
                val note by viewModel.selectedNameMutable.collectAsState()
                OutlinedTextField(
                    value = note,
                    onValueChange = PreferenceChangeHandler(0, viewModel),
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.sheet_note)) },
                )
            }
            // A tasting opened by its id (from My tastings): leave it saved, or delete it.
            if (tastingId != null) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    TextButton(onClick = TastingScreenCallbacks(viewModel, navController, 0)) { Text(stringResource(R.string.sheet_leave)) }
                    TextButton(onClick = TastingScreenCallbacks(viewModel, navController, 1)) { Text(stringResource(R.string.sheet_delete)) }
                }
            }
        }
        // The open entry's terms: the list panel, over the entries.
        if (listOpen && terms.isNotEmpty()) {
            // Variant 1 is for multiple-choice entries and 2 for all others; since it is a
            // remember key, switching between them builds a new panel.
            val variant = if (viewModel.isMultipleChoice()) 1 else 2
            // The panel receives States rather than values, so it is built once per key set and
            // still follows the flows.
            val panel = remember(viewModel, actions, language, variant) {
                RatingRowContent(viewModel, listOpenState, actions, termsState, language, flagsState, positionState, itemState, variant)
            }
            // A translucent black scrim behind the panel; every scrimmed overlay here uses the
            // same 30% alpha.
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))) {
                panel(currentComposer, 0)
            }
        }
        if (glossary && terms.isNotEmpty()) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))) {
                // Kind 1 shows the open entry's terms; the details overlay below uses kind 0 with
                // the details state.
                TastingDetailsContent(viewModel, termsState, language, 1)()
            }
        }
        if (card.value != null) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))) {
                ForecastCardContent(viewModel, card, actions, score, 1)()
            }
        }
        if (summaryOpen) showMainContent(viewModel, navController)
        // Shown whenever details holds a value; it is drawn after the summary, so it sits above
        // it.
        if (details.value != null) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))) {
                TastingDetailsContent(viewModel, details, language, 0)()
            }
        }
        // Drawn last, so the menu covers every other overlay; its callback only clears menuOpen.
        if (menuOpen.value) {
            UiHelpers.menuDrawer(false, navController, { menuOpen.value = false }, currentComposer, 0)
        }
    }
}

/**
 * The fileStructure value that marks the score entry, compared against both the route prefix and
 * the open item.
 */
private const val SCORE = "40-20-40-50"

/**
 * Unknown languages use the English name, and a null name becomes an empty string so Text always
 * gets a value.
 */
private fun WineDataInstance.name(language: String): String = when (language) {
    "de" -> fileNameDE
    "fr" -> fileNameFR
    else -> fileNameEN
} ?: ""
