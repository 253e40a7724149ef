/*
 * Static factories for fade and horizontal slide transitions. For the slides, offset gets the full
 * width in pixels and returns where the content starts or ends: { -it } slides from or to the left
 * edge, { it / 2 } half a width to the right.
 */
package transition

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.unit.IntOffset

/** Fades and horizontal slides; a null spec leaves the library's default. */
object Transitions {
    /**
     * fadeIn raises alpha from 0; only the timing comes from spec.
     */
    @JvmStatic
    fun enter(spec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (spec == null) fadeIn() else fadeIn(spec)

    /**
     * fadeOut lowers alpha to 0 under the same spec rule.
     */
    @JvmStatic
    fun exit(spec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (spec == null) fadeOut() else fadeOut(spec)

    /** Slides in from [offset] of the full width. */
    @JvmStatic
    fun enterWith(offset: (Int) -> Int, spec: FiniteAnimationSpec<IntOffset>): EnterTransition =
        slideInHorizontally(spec, offset)

    /** Slides out to [offset] of the full width. */
    @JvmStatic
    fun exitWith(offset: (Int) -> Int, spec: FiniteAnimationSpec<IntOffset>): ExitTransition =
        slideOutHorizontally(spec, offset)
}
