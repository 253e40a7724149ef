/*
 * Turns an Int into scale-independent pixels: 16 gives 16.sp.
 */
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Compose's Int.sp. */
object TextUnits {
    fun sp(value: Int): TextUnit = value.sp
}
