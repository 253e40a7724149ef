package android.support.v4.media.session

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.AndroidViewModel
import com.bravavex.mibetra.MibeTraApp
import com.bravavex.mibetra.R

/** The app object behind a view model: the one MibeTraApp its callers reach. */
object b_2 {
    @JvmStatic
    fun L(viewModel: AndroidViewModel): MibeTraApp = viewModel.getApplication()

    /** Tells that the last attempt failed; dismissing it hands on to onDismiss. */
    @Composable
    @JvmStatic
    fun a(onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            text = { Text(stringResource(R.string.error_dialog_text)) },
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.purchase_offer_ok)) } }
        )
    }
}
