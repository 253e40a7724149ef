/*
 * Builds Compose spring specs for sliding IntOffset values: callers choose the stiffness, and a
 * null threshold falls back to the library's IntOffset visibility threshold.
 */
package animationspec

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset

/** A spring of the given stiffness for slide offsets (default damping and threshold). */
object Specs {
    @JvmStatic
    fun spec(stiffness: Float, visibilityThreshold: IntOffset?, mask: Int): SpringSpec<IntOffset> =
        spring(stiffness = stiffness, visibilityThreshold = visibilityThreshold ?: IntOffset.VisibilityThreshold)
}
