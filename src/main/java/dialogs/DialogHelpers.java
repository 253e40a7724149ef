/*
 * Forwards two Java calls: remembering a saveable state holder in the current composition, and
 * showing the sign-in success dialog with its continue action.
 */
package dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import kotlin.jvm.functions.Function0;
import signindialogs.SignInDialogContentsKt;

/** rememberSaveableStateHolder, and the sign-in screen's success dialog. */
public final class DialogHelpers {
    private DialogHelpers() {
    }

    public static SaveableStateHolder rememberStateHolder(Composer composer) {
        // The holder survives recomposition and keeps saved state per key across configuration
        // changes.
        return SaveableStateHolderKt.rememberSaveableStateHolder(composer, 0);
    }

    public static void successDialog(Function0 onContinue, Composer composer, int changed) {
        SignInDialogContentsKt.SuccessDialog(onContinue, composer, changed);
    }
}
