/*
 * Each class keeps the arguments and flags of one composable from app.util3, and calls that
 * composable again with them when it is invoked with a composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.tasting5.SplashViewModel
import app.util3.ConfirmDialog
import app.util3.NicknameDialog
import app.util3.OnboardingContent
import app.util3.OnboardingScreen

/*
 * The restart blocks of app.util3's dialogs and onboarding pages: a recomposition calls the
 * function again with its arguments and the caller's flags (low bit forced on). In the first commit
 * the same calls sit in MultiStepLambda kind 1 (OnboardingContent as WelcomeScreenContent),
 * app.ui.screens.ScreenActionHandler kind 10 (OnboardingScreen as AppScreens.WelcomeRoute) and
 * KeyedSettingsAction mode 1 (NicknameDialog); those files are not compiled yet.
 */

class OnboardingRestart(private val page: SplashViewModel, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    /**
     * force is ignored and the stored flags are used instead. Example: changed 0 is sent as
     * updateChangedFlags(1).
     */
    override fun invoke(composer: Composer, force: Int) =
        OnboardingContent(page, composer, updateChangedFlags(changed or 1))
}

class ScreenRestart(private val navigation: NavController, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    /**
     * Recomposes the onboarding screen with the same NavController it was first given.
     */
    override fun invoke(composer: Composer, force: Int) =
        OnboardingScreen(navigation, composer, updateChangedFlags(changed or 1))
}

/**
 * Holds the nickname dialog's input, its callbacks and the flags of the call it restarts.
 */
class NicknameRestart(
    private val pseudo: String,
    private val setNickname: (String) -> Unit,
    private val onClose: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes the arguments back in the order they were captured: pseudo, the setter, then the
     * close callback.
     */
    override fun invoke(composer: Composer, force: Int) =
        NicknameDialog(pseudo, setNickname, onClose, composer, updateChangedFlags(changed or 1))
}

class ConfirmRestart(
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * onClick comes before onDismiss here, the reverse of ConfirmContent's constructor.
     */
    override fun invoke(composer: Composer, force: Int) =
        ConfirmDialog(onClick, onDismiss, composer, updateChangedFlags(changed or 1))
}
