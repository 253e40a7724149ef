/*
 * Holds the bodies of the confirm and info dialogs. The first is a fixed-width card with the wine
 * name, its photo and two buttons; the second is a text card with a close button. Both only draw,
 * and every action goes out through callbacks or the dialog view model.
 */
package app.tasting

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.tasting4.Tasting
import coil.compose.rememberAsyncImagePainter
import viewmodel.InfoDialogViewModel

/** ScreenUtils.ConfirmDialog's body: the tasting's wine and photo, and its two buttons. */
@Composable
internal fun ConfirmDialogContent(item: Uri, language: String, content: Tasting, onButton1: () -> Unit, onButton2: () -> Unit) {
    Column(modifier = Modifier.width(320.dp).background(Color.White).padding(16.dp)) {
        Text(text = content.wineName)
        // Coil loads the Uri in the background; Crop fills the 200 dp height, trimming whichever
        // side overflows.
        Image(rememberAsyncImagePainter(item), null, Modifier.height(200.dp), contentScale = ContentScale.Crop)
        Row {
            // onButton1 is the save button and onButton2 the close button, in that order.
            TextButton(onClick = onButton1) { Text(stringResource(R.string.wine_save)) }
            TextButton(onClick = onButton2) { Text(stringResource(R.string.close)) }
        }
    }
}

/** ScreenUtils.InfoDialog's body: the text and a close button. */
@Composable
internal fun InfoDialogContent(dialogViewModel: InfoDialogViewModel, uiState: State<String?>, language: String) {
    Column(modifier = Modifier.background(Color.White).padding(16.dp)) {
        // A null text shows as empty, leaving only the close button.
        Text(text = uiState.value ?: "")
        // Closing only calls dismissDialog; this body keeps no visibility state of its own.
        TextButton(onClick = { dialogViewModel.dismissDialog() }) { Text(stringResource(R.string.close)) }
    }
}
