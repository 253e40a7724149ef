/*
 * Collects the view model's product and lays out one row per flag, each tying a string label to
 * TastingLambda and FlagIconContent by the same list index.
 */
package app.panel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.R
import app.account.ui.FlagIconContent
import app.account.ui.TastingLambda
import app.tasting5.ProductViewModel

/**
 * The host's panel of a friends' tasting: its four flags in TastingLambda's and FlagIconContent's
 * order (0 ShowWineData, 1 ShowSummary, 2 ShowDetailed, 3 Locked); a click writes the flipped flag.
 */
@Composable
fun PanelContent(navController: NavHostController, viewModel: ProductViewModel) {
    val tasting by viewModel.product.collectAsState()
    // A state remembered once and refreshed from tasting on every recomposition, so the remembered
    // icon lambdas keep one object and still read the latest product.
    val shown = remember { mutableStateOf(tasting) }
    shown.value = tasting
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(15.dp)) {
        // The list order is the index contract: moving a label changes which flag its row shows
        // and writes.
        listOf(R.string.flag_show_wine_data, R.string.flag_show_summary, R.string.flag_show_detailed, R.string.flag_locked)
            .forEachIndexed { index, label ->
                val onClick = remember(viewModel, index) { TastingLambda(viewModel, index) }
                // The whole row is the tap target, not just the icon.
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = onClick),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(stringResource(label))
                    // The icon content is built once per index and invoked at once; it reads
                    // shown, so a product change needs no rebuild.
                    remember(index) { FlagIconContent(shown, index) }()
                }
            }
    }
}
