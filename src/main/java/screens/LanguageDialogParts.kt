/*
 * Supplies the language dialog's pieces as function objects. StateActions closes the picker.
 * DialogContents lists three codes and lets a tap select one. DialogRestarts calls
 * UiHelpers.languageDialog again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mibetra.ui.UiHelpers
import viewmodel.LanguagePickerState

/*
 * The parts of UiHelpers.languageDialog: its dismiss action (kind 4 closes the picker), its window
 * content (the app's languages, the chosen one, or else the device's, in bold) and its restart block.
 */

class StateActions(private val state: LanguagePickerState, private val kind: Int) : () -> Unit {
    /**
     * Every call closes the picker, whatever kind holds.
     */
    override fun invoke() = state.close()
}

class DialogContents(
    private val state: LanguagePickerState,
    private val selection: State<*>,
    private val language: String,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Reads selection.value during composition, so a new selection recomposes the list; a null
     * value falls back to language. Example: with selection null and language "fr", fr is shown in
     * bold.
     */
    private val content: @Composable () -> Unit = {
        val chosen = selection.value as String? ?: language
        Column(Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(20.dp)) {
            // The codes are fixed and shown in this order; a tap hands the code to state.select
            // and does not close the picker.
            listOf("de", "fr", "en").forEach { code ->
                Text(
                    text = code,
                    modifier = Modifier.clickable { state.select(code) }.padding(10.dp),
                    fontWeight = if (code == chosen) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

class DialogRestarts(private val state: LanguagePickerState, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * force is not used; the stored flags, with bit 0 set, go through updateChangedFlags. Example:
     * changed 4 is sent as updateChangedFlags(5).
     */
    override fun invoke(composer: Composer, force: Int) = UiHelpers.languageDialog(state, composer, updateChangedFlags(changed or 1))
}
