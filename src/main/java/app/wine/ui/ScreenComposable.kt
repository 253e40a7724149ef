/*
 * Holds the arguments for ScreenComposables and calls it with them when invoked as a composable
 * lambda. It supplies the current composer and two changed-flag values derived from the flags
 * captured at construction.
 */
package app.wine.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import composables.ContentLambda
import interaction.InteractionState
import text.TextStyleHolder
import textinput.EditorValue
import app.density.LayoutAnchor
import textinput.TextSelectionState

class ScreenComposable(
    val textLayout: EditorValue,
    val onKeyEvent: (Any?) -> Any?,
    val modifier: Modifier,
    val textStyle: TextStyleHolder,
    val layoutAnchor: LayoutAnchor,
    val onEvent: (Any?) -> Any?,
    val scrollState: InteractionState,
    val singleLine: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val selectionState: TextSelectionState,
    val itemListState: ItemListState,
    val enabled: Boolean,
    val content: ContentLambda,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the captured flags before calling updateChangedFlags. The changed
        // argument of this call is not read.
        val flags = updateChangedFlags(changedFlags or 1)
        val extraFlags = updateChangedFlags(defaultFlags)
        ScreenComposables(
            textLayout, onKeyEvent, modifier, textStyle, layoutAnchor, onEvent,
            scrollState, singleLine, minLines, maxLines, selectionState, itemListState,
            enabled, content, composer, flags, extraFlags,
        )
    }
}
