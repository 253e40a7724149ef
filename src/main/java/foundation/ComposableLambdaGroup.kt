/*
 * Replays a UiHelpers composable when Compose restarts its group: the object keeps the call's two
 * arguments and flags, and invoke calls contentBox or populateVisibleList again. The Suppress
 * opens runtime internals such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package foundation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.mibetra.ui.UiHelpers

/**
 * The restart blocks of UiHelpers' composables: kind 5 composes contentBox again, kind 9
 * populateVisibleList, each with its arguments and the caller's flags (low bit forced on).
 */
class ComposableLambdaGroup(
    private val first: Any?,
    private val second: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 forces the rerun to execute rather than skip.
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            // Any kind other than 5 takes the list branch below.
            5 -> UiHelpers.contentBox(first as Modifier, second as (Composer, Int) -> Unit, composer, flags)
            else -> UiHelpers.populateVisibleList(first as SnapshotStateList<Any?>, second as List<*>, composer, flags)
        }
    }
}
