/*
 * Static holder of content slots. They are created once, when the JVM initializes the class on
 * first access, and reused by every caller. The class is abstract and never instantiated.
 */
package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Four composable lambdas, built once at class initialization and shared. Each is built from a
 * constant int, a SlotRenderer field and false.
 */
public abstract class ComposableLambdaCacheF {

    /**
     * Blank static final, assigned exactly once in the static block. A new field needs its own
     * assignment there.
     */
    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    public static final ComposableLambda lambda3;

    public static final ComposableLambda lambda4;

    static {
        SlotRenderer spacerHeight30 = SlotRenderer.spacerHeight30;
        // The key argument comes first and the tracked argument is false. The four keys here are
        // distinct.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1959878050, false, spacerHeight30);
        SlotRenderer spacerHeight30Repeat = SlotRenderer.spacerHeight30Repeat;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1394168604, false, spacerHeight30Repeat);
        SlotRenderer spacerHeight30Second = SlotRenderer.spacerHeight30Second;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(453247962, false, spacerHeight30Second);
        SlotRenderer spacerHeight30Third = SlotRenderer.spacerHeight30Third;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-487672680, false, spacerHeight30Third);
    }
}
