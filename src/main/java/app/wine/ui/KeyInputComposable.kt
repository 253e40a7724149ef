/*
 * Builds a key-event modifier for a text field. Inside one replace group it remembers a
 * TextPreparedSelectionState and a DeadKeyCombiner across recompositions, then constructs Compose
 * foundation's TextFieldKeyInput from those and its own fields. That handler's process method is
 * wrapped in a kind-0 DispatchFunction, which stays remembered until the handler changes and is
 * attached through Modifier.onKeyEvent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.wine.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.foundation.text.DeadKeyCombiner
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.UndoManager
import androidx.compose.ui.text.input.ImeAction

class KeyInputComposable(
    val viewState: LegacyTextFieldState,
    val focusState: TextFieldSelectionManager,
    val textLayout: TextFieldValue,
    val allowSoftKeys: Boolean,
    val showCursor: Boolean,
    val inputState: OffsetMapping,
    val cursorState: UndoManager?,
    val searchState: SearchState,
    val index: ImeAction,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(851809892)
        // The remembered reads fill consecutive slots inside the group, so their order must stay
        // the same on every composition or each would read another's value.
        var rememberedPending = composer.rememberedValue()
        if (rememberedPending === Composer.Empty) {
            rememberedPending = TextPreparedSelectionState()
            composer.updateRememberedValue(rememberedPending)
        }
        val pendingKeyState = rememberedPending as TextPreparedSelectionState
        var rememberedDeadKeys = composer.rememberedValue()
        if (rememberedDeadKeys === Composer.Empty) {
            rememberedDeadKeys = DeadKeyCombiner()
            composer.updateRememberedValue(rememberedDeadKeys)
        }
        val deadKeyState = rememberedDeadKeys as DeadKeyCombiner
        val handler = TextFieldKeyInput(
            viewState,
            focusState,
            textLayout,
            allowSoftKeys,
            showCursor,
            pendingKeyState,
            inputState,
            cursorState,
            deadKeyState,
            onValueChange = searchState,
            imeAction = index,
        )
        val handlerChanged = composer.changed(handler)
        var process = composer.rememberedValue()
        // The reference is rebuilt on first composition or whenever changed reports a different
        // handler, so the cached callback always wraps the current handler.
        if (handlerChanged || process === Composer.Empty) {
            // Kind 0 with a TextFieldKeyInput receiver takes the first path in
            // DispatchFunction.invoke, which hands the event straight to process.
            val reference = DispatchFunction(
                1,
                handler,
                TextFieldKeyInput::class.java,
                "process",
                "process-ZmokQxo(Landroid/view/KeyEvent;)Z",
                0,
                0,
            )
            composer.updateRememberedValue(reference)
            process = reference
        }
        @Suppress("UNCHECKED_CAST")
        val result = Modifier.onKeyEvent(process as (KeyEventWrapper) -> Boolean)
        // Closes the group opened by startReplaceGroup before returning, keeping the start and end
        // calls paired.
        composer.endReplaceGroup()
        return result
    }
}
