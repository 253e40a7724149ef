/*
 * Lets Java callers show SignInDialogContentsKt.MessageDialog, taking its arguments in an order of
 * its own.
 */
package messages;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import signindialogs.SignInDialogContentsKt;

/** The sign-in screen's titled message dialogs. */
public final class MessageDialogs {
    private MessageDialogs() {
    }

    public static void messageDialog(int titleId, int changed, Composer composer, Function0 onDismiss, String message) {
        // The composer and changed flags move to the end, where the composable expects them.
        SignInDialogContentsKt.MessageDialog(titleId, onDismiss, message, composer, changed);
    }
}
