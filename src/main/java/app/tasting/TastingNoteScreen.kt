/*
 * Builds the tasting note as plain text and shows it with share and close buttons.
 * TastingDataLoader fills a TastingViewModel3 for the given id. The screen collects its tasting,
 * date, score and four category summaries. The text is rebuilt on every recomposition from those
 * values, and the share button sends exactly the text shown.
 */
package app.tasting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.R
import app.account.ui.TastingDataLoader
import app.tasting5.TastingViewModel3

/**
 * The tasting note, for "tasting_note" (the current tasting) and "tasting_note/{id}": the wine,
 * the date, the score and the chosen terms per category as one text, which [share] sends on.
 */
@Composable
fun TastingNoteScreen(navController: NavController, tastingId: String?, share: (String) -> Unit) {
    val viewModel: TastingViewModel3 = viewModel()
    // Keyed on tastingId, so a new id reloads; a null id is passed to the loader as it is.
    LaunchedEffect(tastingId) { TastingDataLoader(tastingId, viewModel).load() }
    val tasting by viewModel.tastingState.collectAsState()
    val date by viewModel.date.collectAsState()
    val score by viewModel.score.collectAsState()
    val appearance by viewModel.appearanceSummary.collectAsState()
    val nose by viewModel.noseSummary.collectAsState()
    val palate by viewModel.palateSummary.collectAsState()
    val finish by viewModel.finishSummary.collectAsState()
    // Empty lines are dropped. A category line, however, always carries its title and ": ", so an
    // empty category still shows as its title followed by ": ".
    val note = listOf(
        listOf(tasting.wineName, tasting.wineProducer, tasting.wineRegion).filter { it != "" }.joinToString(", "),
        date,
        score,
        stringResource(R.string.sheet_appearance) + ": " + appearance.text,
        stringResource(R.string.sheet_nose) + ": " + nose.text,
        stringResource(R.string.sheet_palate) + ": " + palate.text,
        stringResource(R.string.sheet_finish) + ": " + finish.text,
    ).filter { it != "" }.joinToString("\n")
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(text = note)
        Button(onClick = { share(note) }, modifier = Modifier.padding(top = 16.dp)) {
            Text(stringResource(R.string.summary_share))
        }
        // Close only pops the back stack; nothing is saved.
        Button(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.sheet_close)) }
    }
}
