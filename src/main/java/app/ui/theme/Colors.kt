/*
 * Holds the colours of the tasting list rows; stripe and progress share one value.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The colours of the My tastings rows. */
object Colors {
    val text = Color(0xFF333333)
    val placeholderText = Color.Gray
    val stripe = Color(0xFF7B1E3A)
    val progress = Color(0xFF7B1E3A)
}
