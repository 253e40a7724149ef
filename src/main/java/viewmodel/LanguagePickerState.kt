/*
 * Two flows the language dialog observes: select stores a code and hides the dialog in one call;
 * close only hides it, keeping the choice.
 */
package viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

/** The state of UiHelpers.languageDialog: the chosen language code (null: the device's), and whether it shows. */
class LanguagePickerState {
    val selection = MutableStateFlow<String?>(null)
    val visible = MutableStateFlow(false)

    fun select(language: String) {
        selection.value = language
        visible.value = false
    }

    fun close() {
        visible.value = false
    }
}
