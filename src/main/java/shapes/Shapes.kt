/*
 * The same rounded-corner builder as RoundedShapes, for callers in this package.
 */
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape of a dp radius. */
object Shapes {
    @JvmStatic fun rounded(radius: Float) = RoundedCornerShape(radius.dp)
}
