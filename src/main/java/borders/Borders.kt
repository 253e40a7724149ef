/*
 * Adds a border to a modifier, taking the width as a plain number of density-independent pixels.
 */
package borders

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Modifier.border of a dp width. */
object Borders {
    /**
     * For example, 1.5f becomes 1.5.dp before Modifier.border runs.
     */
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}
