/*
 * Holds the two colours the panels share: a white fill and a blue border.
 */
package colors

import androidx.compose.ui.graphics.Color

/** The colours of the tasting sheet's framed panels. */
object Palette {
    val fillColor = Color.White
    val borderColor = Color.Blue
}
