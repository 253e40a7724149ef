/*
 * Shows a tasting's wine data screen backed by a TastingViewModel. containerWrapper opens a
 * restart group, resolves the optional id and runs WineData. WineData loads the tasting, starts
 * three tasting coroutines, collects the model's flows and draws the form. Saving runs
 * TastingActionLambda, and the photo button opens a chooser whose buttons request permissions.
 */
package sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.R
import app.account.ui.FieldSetterLambda
import app.account.ui.TastingActionLambda
import app.account.ui.tastingLoadCoroutine
import app.account.ui.tastingRefreshCoroutine
import app.account.ui.tastingSubmitCoroutine
import app.tasting5.TastingViewModel
import app.tasting5.requestCameraPermission
import app.tasting5.requestGalleryPermission
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

object TimeUtils {
    /**
     * The wine data of a tasting, for "wine_data" (the current tasting) and "wine_data/{id}"
     * (ComposableSheetContent kinds 0 and 1): name, producer and region, and a photo taken with the
     * camera ([content]) or picked from the gallery ([sheetContent]); the image either one returns
     * comes back on [dialogState] (the activity's uploadUriEvents). Saving stores the tasting and
     * uploads a new photo. Bit 16 of [default] leaves [id] out.
     */
    @JvmStatic
    fun containerWrapper(
        navigator: NavController,
        content: () -> Unit,
        sheetContent: () -> Unit,
        dialogState: SharedFlow<*>,
        id: String?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // The fixed key marks this group in the slot table; it must stay paired with
        // endRestartGroup below on every path.
        composer.startRestartGroup(-1529462311)
        // Example: default 16 with id "a1" gives null, so no tasting loads; default 0 keeps "a1".
        val tastingId = if (default and 16 != 0) null else id
        val screen: @Composable () -> Unit = { WineData(navigator, content, sheetContent, dialogState, tastingId) }
        // Runs the composable lambda as a function of composer and flags, with 0 as the flags
        // rather than changed.
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit)(composer, 0)
        // When the group read no state, no restart is registered. A restart passes the original id
        // and default, so bit 16 still decides, and sets bit 0 of changed.
        composer.endRestartGroup()?.updateScope { c, _ ->
            containerWrapper(navigator, content, sheetContent, dialogState, id, c, changed or 1, default)
        }
    }

    @Composable
    private fun WineData(navigator: NavController, content: () -> Unit, sheetContent: () -> Unit, dialogState: SharedFlow<*>, id: String?) {
        // The model comes from the current ViewModelStoreOwner, so a recomposition under the same
        // owner gets the same instance.
        val viewModel: TastingViewModel = viewModel()
        // Keyed on id: a new id cancels the running load and starts another, and a null id loads
        // nothing.
        LaunchedEffect(id) { if (id != null) viewModel.loadTasting(id) }
        // The camera and gallery requests reach the activity through the model's channels, and
        // the image they return is decoded and stored (ScreenActionHandler kind 5).
        LaunchedEffect(viewModel) { tastingLoadCoroutine(viewModel, content) }
        // Keyed on the model only, so it starts once per instance and runs until WineData leaves
        // the composition.
        LaunchedEffect(viewModel) { tastingRefreshCoroutine(viewModel, sheetContent) }
        // Also keyed on dialogState, so a new event flow restarts the submit coroutine.
        LaunchedEffect(viewModel, dialogState) { tastingSubmitCoroutine(dialogState, viewModel) }
        // Each value is read by delegation, so a new value recomposes WineData.
        val title by viewModel.title.collectAsState()
        val subtitle by viewModel.subtitle.collectAsState()
        val description by viewModel.description.collectAsState()
        val showDialog by viewModel.showDialog.collectAsState()
        val photo by viewModel.selected.collectAsState()
        val storedPhoto by viewModel.imageUriState.collectAsState()
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Each field builds a FieldSetterLambda with its own index, 0, 1 or 2, and calls it
            // with the new text on every change.
            OutlinedTextField(title, { FieldSetterLambda(viewModel, 0)(it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.wine_name)) })
            OutlinedTextField(subtitle, { FieldSetterLambda(viewModel, 1)(it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.wine_producer)) })
            OutlinedTextField(description, { FieldSetterLambda(viewModel, 2)(it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.wine_region)) })
            // A Uri in selected wins; anything else, null included, falls back to imageUriState.
            // Example: when selected is null and a stored URI exists, the stored photo shows.
            val shown = (photo as? android.net.Uri) ?: storedPhoto
            if (shown != null) {
                Image(rememberAsyncImagePainter(shown), null, Modifier.fillMaxWidth().height(200.dp), contentScale = ContentScale.Crop)
            }
            // Only sets showDialogState; the chooser below is shown while showDialog is true.
            TextButton(onClick = { viewModel.showDialogState.value = true }) { Text(stringResource(R.string.wine_photo)) }
            // TastingActionLambda with index 2 runs first, then the screen is left by popping the
            // back stack.
            Button(onClick = {
                TastingActionLambda(viewModel, 2)()
                navigator.popBackStack()
            }) { Text(stringResource(R.string.wine_save)) }
        }
        if (showDialog) {
            // Dismissing only closes. Each button closes the dialog before it launches its
            // permission request in viewModelScope, so the request is not tied to this
            // composition.
            AlertDialog(
                onDismissRequest = { viewModel.closeDialog() },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.closeDialog()
                        viewModel.viewModelScope.launch { viewModel.requestCameraPermission() }
                    }) { Text(stringResource(R.string.wine_camera)) }
                },
                dismissButton = {
                    TextButton(onClick = {
                        viewModel.closeDialog()
                        viewModel.viewModelScope.launch { viewModel.requestGalleryPermission() }
                    }) { Text(stringResource(R.string.wine_gallery)) }
                },
            )
        }
    }
}
