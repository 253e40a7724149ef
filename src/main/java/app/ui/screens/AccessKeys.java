/*
 * Holds five Compose lambda singletons. Each is created once at class load by
 * ComposableLambdaKt.composableLambdaInstance from a fixed key, a false tracking flag and a
 * content body.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AccessKeys {
    public static final ComposableLambda accessPlanKey = ComposableLambdaKt.composableLambdaInstance(1639519749, false, ScreenContents.accessPlan);
    /**
     * This one takes its body from SlotContent, while the other four use ScreenContents.
     */
    public static final ComposableLambda accessProKey = ComposableLambdaKt.composableLambdaInstance(1888059782, false, SlotContent.accessPro);
    public static final ComposableLambda accessStandardKey = ComposableLambdaKt.composableLambdaInstance(586592320, false, ScreenContents.accessStandard);
    public static final ComposableLambda accessTrialKey = ComposableLambdaKt.composableLambdaInstance(-1398313641, false, ScreenContents.accessTrial);
    public static final ComposableLambda accessFreeKey = ComposableLambdaKt.composableLambdaInstance(1824087146, false, ScreenContents.accessFree);
}
