/*
 * Holds one Compose lambda singleton, built once at class load around the SlotContent.plan body.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlanKeys {
    public static final ComposableLambda planKey = ComposableLambdaKt.composableLambdaInstance(2048900040, false, SlotContent.plan);
}
