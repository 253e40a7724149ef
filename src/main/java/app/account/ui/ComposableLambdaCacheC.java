package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * A single composable lambda, built once at class initialization from a constant int, a
 * SlotRenderer and false.
 */
public abstract class ComposableLambdaCacheC {

    public static final ComposableLambda lambda1;

    static {
        SlotRenderer buttonWarningLabel = SlotRenderer.buttonWarningLabel;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-447049904, false, buttonWarningLabel);
    }
}
