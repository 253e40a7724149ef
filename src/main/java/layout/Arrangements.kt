/*
 * Static fields for library arrangements. vertical and horizontal are Top and Start, the defaults
 * of Column and Row; SpaceBetween spreads spare space between children, so the first child sits at
 * the top and the last at the bottom.
 */
package layout

import androidx.compose.foundation.layout.Arrangement

/** The arrangements the inlined layouts name. */
object Arrangements {
    @JvmField val vertical = Arrangement.Top
    @JvmField val horizontal = Arrangement.Start

    /** The onboarding page's column: its content in the middle of the screen. */
    @JvmField val screenArrangement: Arrangement.Vertical = Arrangement.Center

    /** The onboarding texts, one under the other in the middle of their column. */
    @JvmField val contentArrangement: Arrangement.Vertical = Arrangement.Center

    /** The welcome page: content at the top, the back arrow's row at the bottom. */
    @JvmField val welcomeArrangement: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
