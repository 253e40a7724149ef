package ui

import androidx.compose.ui.Alignment

/** The alignments the onboarding and welcome pages lay out with. */
object Alignments {
    @JvmField val boxAlignment: Alignment = Alignment.Center
    @JvmField val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
}
