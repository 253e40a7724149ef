/*
 * Exposes an internal Compose text-selection helper to other packages; the file-level suppression
 * is what allows calling it from outside Compose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coordinates

import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** The part of a layout that its parents leave visible, in its own coordinates. */
object LayoutBounds {
    @JvmStatic fun boundsOf(coordinates: LayoutCoordinates): Rect = coordinates.visibleBounds()
}
