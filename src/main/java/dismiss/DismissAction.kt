/*
 * Binds a dismiss callback to one dialog entry, so the window's dismiss request reaches the
 * navigator for that entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dismiss

import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

/** A dialog's dismiss request in UiHelpers.dialogHost: the navigator dismisses the entry. */
class DismissAction(private val kind: Int, private val navigator: DialogNavigator, private val entry: NavBackStackEntry) : () -> Unit {
    override fun invoke() = navigator.dismiss(entry)
}
