/*
 * Exposes ready-made Compose content slots as static constants, so callers reuse the same
 * ComposableLambda objects instead of building new ones. The class is abstract and has only static
 * members, so nothing instantiates it. The JVM runs the static block once, on first access to the
 * class, before any field can be read. Each lambda wraps the value of one SlotRenderer static
 * field.
 */
package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Eight composable lambdas, built once at class initialization and shared by all readers. Each
 * pairs a constant int with a SlotRenderer and always passes false.
 */
public abstract class ComposableLambdaCacheD {

    /**
     * Each field is a blank static final, so the static block must assign it exactly once. A new
     * field added without an assignment there will not compile.
     */
    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    public static final ComposableLambda lambda3;

    public static final ComposableLambda lambda4;

    public static final ComposableLambda lambda5;

    public static final ComposableLambda lambda6;

    public static final ComposableLambda lambda7;

    public static final ComposableLambda lambda8;

    static {
        // The int is the key argument and false is the tracked argument of
        // ComposableLambdaKt.composableLambdaInstance. The eight keys in this block all differ.
        SlotRenderer iconItemWithLabel36 = SlotRenderer.iconItemWithLabel36;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(2000962017, false, iconItemWithLabel36);
        SlotRenderer buttonDangerLabel = SlotRenderer.buttonDangerLabel;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-967666141, false, buttonDangerLabel);
        SlotRenderer buttonCancelLabel = SlotRenderer.buttonCancelLabel;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(176845466, false, buttonCancelLabel);
        SlotRenderer iconItemPadding40 = SlotRenderer.iconItemPadding40;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1878196054, false, iconItemPadding40);
        SlotRenderer iconItemOnly = SlotRenderer.iconItemOnly;
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-448841758, false, iconItemOnly);
        SlotRenderer iconItemOnlyAlt = SlotRenderer.iconItemOnlyAlt;
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-1056556828, false, iconItemOnlyAlt);
        SlotRenderer buttonRetryLabel = SlotRenderer.buttonRetryLabel;
        lambda7 = ComposableLambdaKt.composableLambdaInstance(18805206, false, buttonRetryLabel);
        SlotRenderer buttonConfirmLabel = SlotRenderer.buttonConfirmLabel;
        lambda8 = ComposableLambdaKt.composableLambdaInstance(1141338509, false, buttonConfirmLabel);
    }
}
