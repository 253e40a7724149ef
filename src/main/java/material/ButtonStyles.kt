/*
 * Lets Java code read Material button styles: each method wraps the library call in a composable
 * lambda, casts it to its compiled form, a function of Composer and Int, and runs it with the
 * caller's composer and 0 flags.
 */
package material

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Material's ButtonDefaults.buttonColors and elevation with the caller's composer (other values at their defaults). */
object ButtonStyles {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun colors(backgroundColor: Color, composer: Composer, changed: Int, defaults: Int): ButtonColors {
        // Only backgroundColor is set; ButtonDefaults derives the content colour from it.
        val colors: @Composable () -> ButtonColors = { ButtonDefaults.buttonColors(backgroundColor = backgroundColor) }
        return (colors as (Composer, Int) -> ButtonColors)(composer, 0)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun elevation(defaultElevation: Int, composer: Composer, changed: Int, defaults: Int): ButtonElevation {
        // defaultElevation counts dp, so 4 becomes 4.dp; pressed and the other states keep their
        // defaults.
        val elevation: @Composable () -> ButtonElevation = { ButtonDefaults.elevation(defaultElevation = defaultElevation.dp) }
        return (elevation as (Composer, Int) -> ButtonElevation)(composer, 0)
    }
}
