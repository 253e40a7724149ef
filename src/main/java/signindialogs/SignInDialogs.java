/*
 * Static entry points through which Java callers reach two sign-in composables, passing composer
 * and changed flags straight through.
 */
package signindialogs;

import androidx.compose.runtime.Composer;
import app.premium.ui.AppUiUtils;
import app.tasting5.MainViewModel;
import kotlin.jvm.functions.Function0;

/** The sign-in screen's dialogs: the sign-in form (AppUiUtils.SignInSection) and the account dialog. */
public final class SignInDialogs {
    private SignInDialogs() {
    }

    public static void googleSignInDialog(MainViewModel viewModel, Function0 signInWithGoogle, Composer composer, int changed) {
        AppUiUtils.SignInSection(viewModel, signInWithGoogle, composer, changed);
    }

    public static void accountDialog(MainViewModel viewModel, Composer composer, int changed) {
        // Reaches the Kotlin AccountDialog through its file class, with the flags unchanged.
        SignInDialogContentsKt.AccountDialog(viewModel, composer, changed);
    }
}
