/*
 * Lets Java code show FailureDialog: onContinue and the four validation flags go straight through,
 * in the same order, with the caller's composer and changed flags.
 */
package helpers;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import signindialogs.SignInDialogContentsKt;

/** The sign-in screen's registration failure dialog. */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static void failureDialog(Function0 onContinue, boolean empty, boolean tooShort, boolean taken, boolean invalid,
            Composer composer, int changed) {
        SignInDialogContentsKt.FailureDialog(onContinue, empty, tooShort, taken, invalid, composer, changed);
    }
}
