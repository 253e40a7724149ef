/*
 * Both names hold the same RectangleShape, so either one draws square corners.
 */
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Shapes the content blocks name: the library's rectangle. */
object Shapes {
    val plain: Shape = RectangleShape
    val rectangle: Shape = RectangleShape
}
