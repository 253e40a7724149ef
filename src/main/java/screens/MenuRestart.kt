/*
 * Runs UiHelpers.menuDrawer again with the arguments it captured when its recompose scope
 * restarts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.mibetra.ui.UiHelpers

/**
 * The restart block of UiHelpers.menuDrawer, as app.ui.screens.BranchActionHandler kind 1 holds it;
 * that file waits for its kind 0 (FirebaseFirestoreProvider.showSignInDialog, declared nowhere).
 */
class MenuRestart(
    private val expanded: Boolean,
    private val navigation: NavController,
    private val onBackPressed: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * force is ignored; the captured flags, with bit 0 set, go through updateChangedFlags.
     * Example: changed 2 is passed as updateChangedFlags(3).
     */
    override fun invoke(composer: Composer, force: Int) =
        UiHelpers.menuDrawer(expanded, navigation, onBackPressed, composer, updateChangedFlags(changed or 1))
}
