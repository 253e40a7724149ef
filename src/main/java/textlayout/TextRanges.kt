/*
 * Exposes TextRange.collapsed as a static method for Java callers.
 */
package textlayout

import androidx.compose.ui.text.TextRange

/** TextRange.collapsed: start and end at the same place. */
object TextRanges {
    @JvmStatic fun isCollapsed(range: TextRange) = range.collapsed
}
