package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Three composable lambdas, built once at class initialization and shared. Each pairs a constant
 * int with a SlotRenderer and passes false.
 */
public abstract class ComposableLambdaCacheB {

    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    public static final ComposableLambda lambda3;

    static {
        SlotRenderer spacerHeight45 = SlotRenderer.spacerHeight45;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-2091194518, false, spacerHeight45);
        SlotRenderer spacerHeight35 = SlotRenderer.spacerHeight35;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-691326670, false, spacerHeight35);
        SlotRenderer spacerHeight35Repeat = SlotRenderer.spacerHeight35Repeat;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(828941808, false, spacerHeight35Repeat);
    }
}
