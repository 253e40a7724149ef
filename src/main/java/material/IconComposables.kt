/*
 * Forwards to Material 3's Icon and Material's Divider for Java callers: each builds a composable
 * lambda, casts it to its compiled (Composer, Int) form and runs it with the caller's composer and
 * 0 flags.
 */
package material

import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** Material 3's Icon, called with the composer the compiled callers pass. */
object IconComposables {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { Icon(painter, contentDescription, modifier, tint) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Material's Divider (thickness and start indent in dp; mask bit 3 leaves the indent at 0). */
object DividerComposables {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun divider(modifier: Modifier, color: Color, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
        // thickness and startIndent are dp floats; when bit 3 of defaults is set the indent is 0
        // whatever was passed, so defaults 8 with startIndent 16 draws no indent.
        val content: @Composable () -> Unit = { Divider(modifier, color, thickness.dp, if (defaults and 8 != 0) 0.dp else startIndent.dp) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
