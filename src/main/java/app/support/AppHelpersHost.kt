/*
 * Puts the hosted tasting's admin screen into the AppHelpers class shared with other files. The
 * screen takes a ProductViewModel, fetches the tasting by id when online, and collects four of its
 * flows: the tasting, a loading flag, an offline flag and a buying flag. Billing results from
 * billingRes go to loadTastingCoroutine. While buying is set, a purchase dialog offers the three
 * packs at the given prices.
 */
@file:JvmMultifileClass
@file:JvmName("AppHelpers")

package app.support

import components.SharedComposables
import com.bravavex.mibetra.MibeTraApp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.R
import app.account.ui.TastingLambda
import app.account.ui.loadTastingCoroutine
import app.billing.MainActivityAction
import app.billing.TastingCallback
import app.panel.PanelContent
import app.premium.ui.TitledIconRow
import app.tasting2.PurchaseDialog
import app.tasting5.ProductViewModel
import app.tasting5.SelectionCallback
import kotlinx.coroutines.flow.SharedFlow
import loading.LoadingIndicator

/**
 * "admin_panel/{id}" (DetailRoute 1): the host's view of a friends' tasting, loaded from the cloud:
 * its invite code (shared on a click), the participants packs (bought through TastingCallback 23;
 * the bought quantity raises the group limit through ScreenActionHandler 2) and the four flags.
 */
@Composable
fun SubscriptionScreen(
    navController: NavController,
    tastingId: String,
    share: (String) -> Unit,
    launchBillingFlow: (String) -> Unit,
    billingRes: SharedFlow<Any?>,
    par10Price: String,
    par100Price: String,
    par1000Price: String,
) {
    val viewModel: ProductViewModel = viewModel()
    val tasting by viewModel.product.collectAsState()
    val loading by viewModel.adding.collectAsState()
    val offline by viewModel.error.collectAsState()
    val buying by viewModel.success.collectAsState()
    // Keyed on tastingId, so a different id cancels this effect and fetches again. When offline,
    // no fetch starts and errorState is set to true instead.
    LaunchedEffect(tastingId) {
        // ProfileLoadCoroutine's load: online, the tasting comes through SelectionCallback 2.
        if (viewModel.getApplication<MibeTraApp>().isNetworkAvailable()) {
            viewModel.getApplication<MibeTraApp>().tastingManager().fetchTasting(tastingId, SelectionCallback(viewModel, 2))
        } else {
            viewModel.errorState.value = true
        }
    }
    // Runs once while the screen is composed; its coroutine is cancelled when the screen leaves.
    LaunchedEffect(Unit) { loadTastingCoroutine(billingRes, viewModel) }
    Column(Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        TitledIconRow(title = stringResource(R.string.admin_title), iconRes = R.drawable.ic_access_plan_back, onClick = { navController.popBackStack() })
        SharedComposables.ActionRow(R.drawable.baseline_ios_share_24, stringResource(R.string.host_invite_code), tasting.inviteCode) { share(tasting.inviteCode) }
        // remember keeps one TastingLambda per view model, so each recomposition hands the row the
        // same click handler.
        SharedComposables.ActionRow(R.drawable.private_group, stringResource(R.string.host_participants), tasting.groupLimit.toString(), remember(viewModel) { TastingLambda(viewModel, 5) })
        // The cast requires the caller's controller to be a NavHostController; any other type
        // throws ClassCastException.
        PanelContent(navController as NavHostController, viewModel)
        if (offline) Text(stringResource(R.string.join_offline), color = Color.Red, modifier = Modifier.padding(20.dp))
    }
    // Being offline hides the spinner even while loading is still set.
    if (loading && !offline) {
        LoadingIndicator()
    }
    if (buying) {
        val close = remember(viewModel) { MainActivityAction(viewModel, 8) }
        // Both handlers are remembered by their keys; a new launchBillingFlow builds a new buy
        // handler.
        val buy = remember(viewModel, launchBillingFlow) { TastingCallback(23, viewModel, launchBillingFlow) }
        // A pick first closes the dialog, then starts the purchase with the chosen product id.
        PurchaseDialog(close, { productId -> close(); buy(productId) }, par10Price, par100Price, par1000Price)
    }
}
