/*
 * Static readers of an Offset's two float coordinates.
 */
package geometry

import androidx.compose.ui.geometry.Offset

/** An Offset's coordinates. */
object Offsets {
    @JvmStatic fun x(offset: Offset) = offset.x
    @JvmStatic fun y(offset: Offset) = offset.y
}
