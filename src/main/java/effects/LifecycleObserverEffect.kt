/*
 * Registers a lifecycle observer on a back-stack entry that keeps a list of visible entries in
 * step with the entry's started state, and returns the disposal that unregisters it.
 */
package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

/**
 * The effect UiHelpers.populateVisibleList keys on an entry's lifecycle: the entry joins the visible
 * list when it starts (or at once in inspection mode) and leaves it when it stops.
 */
class LifecycleObserverEffect(
    private val entry: NavBackStackEntry,
    private val visibleEntries: SnapshotStateList<Any?>,
    private val inInspectionMode: Boolean,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val observer = LifecycleEventObserver { _, event ->
            if (inInspectionMode && !visibleEntries.contains(entry)) {
                visibleEntries.add(entry)
            }
            // The contains checks keep the entry from being listed twice.
            if (event == Lifecycle.Event.ON_START && !visibleEntries.contains(entry)) {
                visibleEntries.add(entry)
            }
            if (event == Lifecycle.Event.ON_STOP) {
                visibleEntries.remove(entry)
            }
        }
        entry.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops an entry that has left from being added again.
        return with(scope as DisposableEffectScope) { onDispose { entry.lifecycle.removeObserver(observer) } }
    }
}
