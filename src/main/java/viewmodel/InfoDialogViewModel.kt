/*
 * Holds the dialog text as a StateFlow: setting uiStateHolder to a string opens the dialog,
 * dismissDialog sets null to close it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The text an information dialog (ScreenUtils.InfoDialog) shows; null while it is closed. */
class InfoDialogViewModel : ViewModel() {
    val uiStateHolder = MutableStateFlow<String?>(null)
    val uiState = uiStateHolder.asStateFlow()

    fun dismissDialog() {
        uiStateHolder.value = null
    }
}
