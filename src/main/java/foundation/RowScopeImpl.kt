/*
 * Applies RowScope.weight outside a row lambda by borrowing the library's internal scope
 * singleton, which the Suppress makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package foundation

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

/** RowScope's weight, for inline row content. */
object RowScopeImpl {
    @JvmStatic fun weight(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
}
