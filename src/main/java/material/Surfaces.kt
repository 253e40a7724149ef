/*
 * Draws a Material 3 Surface in the current theme's background colour, so its content colour
 * follows that background; shape, elevation and border stay at their defaults.
 */
package material

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The Material 3 surface that Java callers draw on, in the theme's background colour. */
object Surfaces {
    @JvmStatic
    @Composable
    fun surface(modifier: Modifier, content: @Composable () -> Unit) {
        Surface(modifier, color = MaterialTheme.colorScheme.background, content = content)
    }
}
