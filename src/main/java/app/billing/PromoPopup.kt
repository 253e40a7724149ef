/*
 * Collects the promo model's three flows and shows the dialog only while the show flag is true and
 * a promo is present; the image value is passed on as it is. The promo is copied into a local val
 * so that the null check smart-casts it for the content.
 */
package app.billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.tasting5.PromoViewModel
import app.ui.screens.ImagePanelContent
import java.util.Locale

/**
 * The promo popup over the app's screens: PromoViewModel asks the cloud for the promo, PromoCallback
 * raises showPromo after its delay; buy now opens the access plan, explore the sheet (ClickAction
 * 0 and 1), and both, like dismissing, mark it shown.
 */
@Composable
fun PromoPopup(navController: NavController) {
    val viewModel: PromoViewModel = viewModel()
    val show by viewModel.showPromoFlow.collectAsState()
    val promo by viewModel.promoFlow.collectAsState()
    val imageUri by viewModel.imageUrlFlow.collectAsState()
    val current = promo
    if (show && current != null) {
        // Each click builds a new ClickAction; the order of the two arguments picks the
        // constructor, and with it the action.
        Dialog(onDismissRequest = viewModel::markPromoShown) {
            ImagePanelContent(
                imageUri,
                Locale.getDefault().language,
                current,
                { ClickAction(navController, viewModel).invoke() },
                { ClickAction(viewModel, navController).invoke() },
            )
        }
    }
}
