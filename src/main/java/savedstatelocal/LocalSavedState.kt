/*
 * A static field that gives Java code the saved-state registry owner local.
 */
package savedstatelocal

import androidx.compose.ui.platform.LocalSavedStateRegistryOwner

/** The composition's SavedStateRegistryOwner local. */
object LocalSavedState {
    @JvmField val local = LocalSavedStateRegistryOwner
}
