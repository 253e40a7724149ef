/*
 * Wraps content in MaterialTheme with Material 3's default dark or light colour scheme, chosen by
 * darkTheme; content reads it through MaterialTheme.colorScheme.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Material 3 theme around its whole content. */
object AppTheme {
    @JvmStatic
    @Composable
    fun apply(darkTheme: Boolean, content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
            content = content
        )
    }
}
