/*
 * Renders the current tasting's summary from a TastingViewModel3. It collects the tasting, date,
 * score, photo and several panel flags, then shows a wine line, the photo or a spinner, the date,
 * the score and four category sections. The wine line and the score hand their clicks to
 * CheckoutAction. Each section turns a tap on a term into that term's code annotation and
 * navigates, and a last link opens the tasting note. The owner-only hint dialog opens on
 * isFilterPanelOpen and is closed by closeFilterPanel.
 */
package app.tasting

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.account.ui.CheckoutAction
import app.tasting5.TastingViewModel3
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.flow.StateFlow

/**
 * The summary of the current tasting: the wine (its data open on "wine_data/{id}" for the owner),
 * its photo, the date, the score and, per category, the chosen terms. A term is a link: it opens
 * the sheet on its code, "main/open/<code>/<id>".
 */
@Composable
fun ProfileContent(viewModel: TastingViewModel3, navController: NavController) {
    val tasting by viewModel.tastingState.collectAsState()
    val date by viewModel.date.collectAsState()
    val score by viewModel.score.collectAsState()
    val photo by viewModel.photoUriHolder.collectAsState()
    // isFavorite serves here as the photo loading flag, consulted only while no photo is set.
    val photoLoading by viewModel.isFavorite.collectAsState()
    // tastingHolder and searchOpen stay State objects, so CheckoutAction reads their values at the
    // moment it runs, not the values from this composition.
    val tastingHolder = viewModel.tastingState.collectAsState()
    val searchOpen = viewModel.isSearchPanelOpen.collectAsState()
    val briefing by viewModel.isFilterPanelOpen.collectAsState()
    // Both dismissing and OK call closeFilterPanel, so the hint goes away only when the view model
    // clears the flag.
    if (briefing) {
        AlertDialog(
            onDismissRequest = viewModel::closeFilterPanel,
            confirmButton = { TextButton(onClick = viewModel::closeFilterPanel) { Text(stringResource(R.string.ok)) } },
            text = { Text(stringResource(R.string.summary_owner_only)) },
        )
    }
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(
            text = listOf(tasting.wineName, tasting.wineProducer, tasting.wineRegion).filter { it != "" }.joinToString(", "),
            fontWeight = FontWeight.Bold,
            // The owner edits the wine data; anyone else gets the hint (CheckoutAction 0).
            modifier = Modifier.fillMaxWidth().testTag("summary_wine").clickable {
                // A new CheckoutAction is built on each click and invoked at once; kind 0 selects
                // the wine-data branch.
                CheckoutAction(viewModel, navController, tastingHolder, searchOpen, 0).invoke()
            },
        )
        // A set photo wins over the loading flag; with neither, nothing is drawn here.
        if (photo != null) {
            Image(
                painter = rememberAsyncImagePainter(photo),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(200.dp),
                contentScale = ContentScale.Crop,
            )
        } else if (photoLoading) {
            CircularProgressIndicator()
        }
        Text(text = date)
        // The score opens the sheet on its card (CheckoutAction 1).
        Text(text = score, modifier = Modifier.clickable { CheckoutAction(viewModel, navController, searchOpen, tastingHolder, 1).invoke() })
        // The four categories always appear in this order, each collecting its own summary flow
        // inside its own call.
        SummarySection(R.string.sheet_appearance, viewModel.appearanceSummary, viewModel, navController)
        SummarySection(R.string.sheet_nose, viewModel.noseSummary, viewModel, navController)
        SummarySection(R.string.sheet_palate, viewModel.palateSummary, viewModel, navController)
        SummarySection(R.string.sheet_finish, viewModel.finishSummary, viewModel, navController)
        Text(
            text = stringResource(R.string.summary_note),
            modifier = Modifier.padding(top = 16.dp).clickable { navController.navigate("tasting_note/" + tasting.tastingId) },
        )
    }
}

/**
 * title is a string resource id; text carries "PREFIX" annotations whose items are term codes.
 */
@Composable
private fun SummarySection(
    title: Int,
    text: StateFlow<AnnotatedString>,
    viewModel: TastingViewModel3,
    navController: NavController,
) {
    val summary by text.collectAsState()
    Text(text = stringResource(title), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp))
    ClickableText(text = summary) { offset ->
        val code = summary.getStringAnnotations("PREFIX", offset, offset).firstOrNull() ?: return@ClickableText
        // The id is read from tastingState when the tap happens: code X in tasting 7 opens
        // "main/open/X/7".
        navController.navigate("main/open/" + code.item + "/" + viewModel.tastingState.value.tastingId)
    }
}
