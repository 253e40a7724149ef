/*
 * Forwards two sign-in screen pieces from Java callers. One is the top bar, with its title, two
 * optional icons, and click and long-click actions. The other is the privacy notice, which is
 * handed the Google sign-in action.
 */
package components;

import androidx.compose.runtime.Composer;
import app.premium.ui.AppUiUtils;
import app.tasting5.MainViewModel;
import kotlin.jvm.functions.Function0;

/** The sign-in screen's top bar (AppUiUtils.TitledIconRow) and its registration dialog (app.util.AppUtils.PrivacyNotice). */
public final class SignInComponents {
    private SignInComponents() {
    }

    public static void topBar(String title, Integer iconRes, Integer iconRes2, Function0 onClick, Function0 onLongClick,
            Composer composer, int changed, int defaults) {
        AppUiUtils.TitledIconRow(title, iconRes, iconRes2, onClick, onLongClick, composer, changed, defaults);
    }

    public static void googleOptionsSheet(MainViewModel viewModel, Function0 signInWithGoogle, Composer composer, int changed) {
        app.util.AppUtils.PrivacyNotice(viewModel, signInWithGoogle, composer, changed);
    }
}
