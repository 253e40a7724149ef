/*
 * Rebuilds the dialog host for the same navigator when Compose restarts its group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package effects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.compose.DialogNavigator
import app.mibetra.ui.UiHelpers

/** The restart block of UiHelpers.dialogHost: composes it again with the caller's flags. */
class DialogHostRestart(private val navigator: DialogNavigator, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored. Setting the lowest bit of the caller's flags forces the host
     * to recompose instead of skipping.
     */
    override fun invoke(composer: Composer, force: Int) = UiHelpers.dialogHost(navigator, composer, updateChangedFlags(changed or 1))
}
