/*
 * Composes one dialog's content inside its window and ties the entry's place in the dispose list
 * to that content's lifetime. Entering composition adds the entry. Leaving composition completes
 * its transition and removes it, so the host's transition effect leaves the entry alone while it
 * is still shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider

/**
 * The window content of one dialog entry in UiHelpers.dialogHost: the destination's content under
 * the entry's owners; when it leaves, the entry leaves the dispose list and its transition completes.
 */
class DialogEntryContent(
    private val entry: NavBackStackEntry,
    private val navigator: DialogNavigator,
    private val stateHolder: SaveableStateHolder,
    private val dialogsToDispose: SnapshotStateList<Any?>,
    private val destination: DialogNavigator.Destination,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        DisposableEffect(entry) {
            dialogsToDispose.add(entry)
            onDispose {
                navigator.onTransitionComplete(entry)
                dialogsToDispose.remove(entry)
            }
        }
        val destinationContent: @Composable (NavBackStackEntry) -> Unit = destination.content
        entry.LocalOwnersProvider(stateHolder) { destinationContent(entry) }
    }

    /**
     * Runs the composable lambda with the window's composer and flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
