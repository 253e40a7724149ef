/*
 * A static Java field that holds Compose's RectangleShape.
 */
package shapes

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** The library's rectangle. */
object RectangleShapes {
    @JvmField val rectangle: Shape = RectangleShape
}
