/*
 * Maps through app.premium.ui.keyActionType: a KeyDown event gives 2, and any type other than up
 * or down gives 0.
 */
package keyinput

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEventType

/** The key event's type as Compose numbers it: 0 unknown, 1 up, 2 down. */
fun keyActionType(event: KeyEvent): Int = when (app.premium.ui.keyActionType(event)) {
    KeyEventType.KeyDown -> 2
    KeyEventType.KeyUp -> 1
    else -> 0
}
