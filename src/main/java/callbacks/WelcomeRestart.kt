/*
 * Rebuilds the welcome screen when Compose restarts its group, reusing the navigation controller
 * and view model captured at the first composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.tasting5.SplashViewModel
import app.util3.WelcomeScreen

/**
 * The welcome page's restart block (in the first commit: TastingActionLambda kind 6, whose file is
 * not compiled yet): a recomposition calls WelcomeScreen again with the caller's flags.
 */
class WelcomeRestart(
    private val navigation: NavController,
    private val page: SplashViewModel,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored. Setting the lowest bit of the caller's changed flags marks
     * the call as forced, so the screen recomposes instead of skipping.
     */
    override fun invoke(composer: Composer, force: Int) =
        WelcomeScreen(navigation, page, composer, updateChangedFlags(changed or 1))
}
