package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Two composable lambdas, built once at class initialization and shared; each pairs a constant int
 * with a SlotRenderer.
 */
public abstract class ComposableLambdaCacheA {

    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    static {
        SlotRenderer buttonPrimaryLabel = SlotRenderer.buttonPrimaryLabel;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1536167671, false, buttonPrimaryLabel);
        SlotRenderer buttonSecondaryLabel = SlotRenderer.buttonSecondaryLabel;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1590064288, false, buttonSecondaryLabel);
    }
}
