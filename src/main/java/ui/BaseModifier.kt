/*
 * Exposes Modifier as a field, so Java callers can start chains from it.
 */
package ui

import androidx.compose.ui.Modifier

/** The empty Modifier that chains start from. */
object BaseModifier {
    @JvmField val instance: Modifier = Modifier
}
