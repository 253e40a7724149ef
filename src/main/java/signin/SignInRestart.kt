/*
 * Rebuilds the sign-in screen when Compose restarts its group: the instance keeps the arguments of
 * the last call and replays them with the composer it is handed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package signin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.mibetra.ui.UiHelpers
import kotlinx.coroutines.flow.SharedFlow

/**
 * The restart block of UiHelpers.signInScreen, as app.account.ui.ComposeUpdateWrapper type 0 holds
 * it; that file waits for its type 1 (AppSupport.TastingScreen, declared nowhere).
 */
class SignInRestart(
    private val navigation: NavController,
    private val startSignIn: Boolean?,
    private val signInWithGoogle: () -> Unit,
    private val signInWithGoogleEmail: SharedFlow<*>,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is not read; bit 0 is set on the changed flags through
     * updateChangedFlags, so the replayed call recomposes instead of being skipped.
     */
    override fun invoke(composer: Composer, force: Int) = UiHelpers.signInScreen(
        navigation, startSignIn, signInWithGoogle, signInWithGoogleEmail, composer, updateChangedFlags(changed or 1), defaults,
    )
}
