/*
 * Groups Compose's box, horizontal and vertical alignments under fixed names; topStart is the
 * top-left corner in left-to-right layouts.
 */
package modifier

import androidx.compose.ui.Alignment

/** Alignments the content blocks name. */
object Alignments {
    val boxContent: Alignment = Alignment.Center
    val topStart: Alignment = Alignment.TopStart
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    val start: Alignment.Horizontal = Alignment.Start
    val top: Alignment.Vertical = Alignment.Top
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
