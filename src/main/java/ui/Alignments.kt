/*
 * Shared alignment constants for layouts; secondaryHorizontal and columnAlignment hold the same
 * centre value.
 */
package ui

import androidx.compose.ui.Alignment

/** The alignments the inlined layouts name. */
object Alignments {
    @JvmField val primaryHorizontal = Alignment.Start
    @JvmField val secondaryHorizontal = Alignment.CenterHorizontally
    @JvmField val boxAlignment = Alignment.TopStart
    @JvmField val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
}
