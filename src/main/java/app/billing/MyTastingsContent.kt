/*
 * Builds the tastings list screen from the state flows of AccountViewModel2. These are the list, a
 * flag that shows a spinner while true, and the pin list and image cache, which are passed on as
 * State objects so rows read their latest values. One AccountListItem renderer draws each row by
 * index; this screen only wraps it in a clickable Box and chooses between the spinner, the empty
 * text and the list.
 */
package app.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.R
import app.account.ui.AccountListItem
import app.navigation.AccountActions
import app.premium.ui.TitledIconRow
import app.tasting5.AccountViewModel2
import app.ui.theme.Colors

/**
 * "my_tastings": the tastings AccountViewModel2 loads (signed in: the user's cloud tastings and
 * joined ones, stored locally first), one AccountListItem row each; a row opens its tasting on
 * the sheet ("main/{id}").
 */
@Composable
fun MyTastingsContent(navController: NavController) {
    val viewModel: AccountViewModel2 = viewModel()
    val tastings by viewModel.cloudTastingsState.collectAsState()
    val loading by viewModel.isSyncEnabledState.collectAsState()
    val pins = viewModel.localTastingsState.collectAsState()
    val images = viewModel.cacheState.collectAsState()
    // A single flag shared by every row, not one per row; it resets to false when the screen
    // leaves the composition.
    val expanded = remember { mutableStateOf(false) }
    val actions = remember(navController) { AccountActions(navController) }
    Column(Modifier.fillMaxSize().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
        TitledIconRow(title = stringResource(R.string.my_tastings_title), iconRes = R.drawable.ic_access_plan_back, onClick = { navController.popBackStack() })
        // The spinner wins over the empty text, so an empty list shows the message only once the
        // flag is false.
        if (loading) {
            CircularProgressIndicator(color = Colors.progress, modifier = Modifier.padding(20.dp))
        } else if (tastings.isEmpty()) {
            Text(stringResource(R.string.my_tastings_empty), color = Colors.text, modifier = Modifier.padding(20.dp))
        } else {
            // The renderer gets a fresh copy of the list on each recomposition, and a changed list
            // recomposes this function, so the rows follow the current list.
            val row = AccountListItem(ArrayList(tastings), viewModel, images, expanded, actions, pins)
            LazyColumn(Modifier.fillMaxSize()) {
                items(tastings.size) { index ->
                    Box(Modifier.clickable { navController.navigate("main/" + tastings[index].tastingId) }) {
                        row(this@items, index)
                    }
                }
            }
        }
    }
}
