/*
 * Center works on either axis, top only vertically and start only horizontally, as their types
 * show.
 */
package foundation

import androidx.compose.foundation.layout.Arrangement

/** Vertical arrangements the screens name. */
object Arrangements {
    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
}
