/*
 * Reads the current Configuration in the caller's composition and reduces it to a UiConfiguration
 * of orientation plus one of three width classes.
 */
package windowsize

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration
import app.ui.UiConfiguration
import app.ui.WindowSize

/** The screen's orientation and its width class (Material's breakpoints: 600 and 840 dp). */
object WindowSizes {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun current(composer: Composer): UiConfiguration {
        val current: @Composable () -> Configuration = { LocalConfiguration.current }
        val configuration = (current as (Composer, Int) -> Configuration)(composer, 0)
        val width = configuration.screenWidthDp
        // Widths are in dp and each lower bound is inclusive, because every test is a strict
        // less-than: 599 is COMPACT, 600 to 839 MEDIUM, and 840 or more EXPANDED.
        val size = when {
            width < 600 -> WindowSize.COMPACT
            width < 840 -> WindowSize.MEDIUM
            else -> WindowSize.EXPANDED
        }
        return UiConfiguration(configuration.orientation, size)
    }
}
