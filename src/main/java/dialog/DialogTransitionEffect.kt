/*
 * Works together with DialogEntryContent: entries that are still composed sit in the dispose list
 * and are skipped here, because their own dispose completes them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialog

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

/**
 * The effect of UiHelpers.dialogHost keyed on the transitions: an entry in transition that is no
 * longer on the back stack nor waiting in the dispose list completes its transition.
 */
class DialogTransitionEffect(
    private val transitions: State<*>,
    private val navigator: DialogNavigator,
    private val dialogsToDispose: SnapshotStateList<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // Reads the transition set and the back stack when it runs. An entry that is still on the
        // back stack is still showing and is left alone.
        for (entry in transitions.value as Set<*>) {
            if (!navigator.state.backStack.value.contains(entry) && !dialogsToDispose.contains(entry)) {
                navigator.onTransitionComplete(entry as NavBackStackEntry)
            }
        }
        return Unit
    }
}
