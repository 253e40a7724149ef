/*
 * Builds the parts of a text field selection handle from a TextFieldSelectionManager;
 * isStartHandle picks which of the two handles each part serves.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package selection

import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.input.pointer.PointerInputScope

/* A text field selection handle's parts: its drag observer, its position and its pointer input. */

fun ToggleCallback(manager: TextFieldSelectionManager, isStartHandle: Boolean): TextDragObserver =
    manager.handleDragObserver(isStartHandle)

/**
 * The offset is read from the manager each time it is asked for, so it follows the handle as the
 * selection moves.
 */
fun ToggleValue(manager: TextFieldSelectionManager, isStartHandle: Boolean) =
    OffsetProvider { manager.getHandlePosition(isStartHandle) }

/**
 * The second argument is ignored; the returned block runs the down-and-drag detector, which
 * reports to the observer.
 */
@Suppress("UNUSED_PARAMETER")
fun PointerBlock(observer: TextDragObserver, unused: Any?): suspend PointerInputScope.() -> Unit =
    { detectDownAndDragGesturesWithObserver(observer) }

/** TextFieldSelectionHandle's restart block. */
class TextFieldSelectionHandleRestart(
    private val isStartHandle: Boolean,
    private val direction: androidx.compose.ui.text.style.ResolvedTextDirection,
    private val manager: TextFieldSelectionManager,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * force is ignored; the captured flags, with bit 0 set, go through updateChangedFlags before
     * TextFieldSelectionHandle runs again.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) =
        app.util3.TextFieldSelectionHandle(isStartHandle, direction, manager, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
}
