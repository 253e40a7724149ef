/*
 * Adapts the welcome screen to the content function type of an animated visibility. Each
 * invocation renders WelcomeScreen with the held navigation controller and view model in the
 * caller's composition, so an instance can be handed wherever that three-argument function is
 * expected.
 */
package welcome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.tasting5.SplashViewModel
import app.util3.WelcomeScreen

/** The welcome page as the content of the onboarding screen's animated visibility. */
class WelcomeContent(
    private val kind: Int,
    private val navigation: NavController,
    private val page: SplashViewModel,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        WelcomeScreen(navigation, page, composer, 0)
}
