/*
 * withAlpha(0.5f, onButton) gives half-transparent white; alpha comes before the colour.
 */
package graphics

import androidx.compose.ui.graphics.Color

/** Colours of the content blocks; [withAlpha] is the library's Color.copy(alpha). */
object Colors {
    val onButton: Color = Color.White

    fun withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}
