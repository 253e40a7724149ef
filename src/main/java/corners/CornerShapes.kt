/*
 * For example, 50 gives a pill or circle shape, and 0 gives square corners.
 */
package corners

import androidx.compose.foundation.shape.RoundedCornerShape

/** RoundedCornerShape with corners of the given percent of the shorter side. */
object CornerShapes {
    @JvmStatic fun rounded(percent: Int) = RoundedCornerShape(percent)
}
