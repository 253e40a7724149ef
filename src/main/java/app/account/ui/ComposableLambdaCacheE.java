/*
 * Exposes Compose content slots as static constants, so screens reuse one ComposableLambda per
 * slot. Numbering starts at lambda0 here, while the other caches in this package start at lambda1.
 * Nothing instantiates the abstract class. The JVM runs its static block once, on first access,
 * before any field is read.
 */
package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Nine composable lambdas, lambda0 to lambda8, built once at class initialization and shared by all
 * readers.
 */
public abstract class ComposableLambdaCacheE {

    /**
     * Blank static final. The static block must assign it exactly once, so each field needs a
     * matching assignment there.
     */
    public static final ComposableLambda lambda0;

    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    public static final ComposableLambda lambda3;

    public static final ComposableLambda lambda4;

    public static final ComposableLambda lambda5;

    public static final ComposableLambda lambda6;

    public static final ComposableLambda lambda7;

    public static final ComposableLambda lambda8;

    static {
        // Each pairs a constant int with a SlotRenderer field and always passes false.
        SlotRenderer iconItemTopIcon = SlotRenderer.iconItemTopIcon;
        // The int goes in as the key argument of composableLambdaInstance and false as the tracked
        // argument. All nine keys in this block are distinct.
        lambda0 = ComposableLambdaKt.composableLambdaInstance(1771577768, false, iconItemTopIcon);
        SlotRenderer titleTextBlock = SlotRenderer.titleTextBlock;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(8437329, false, titleTextBlock);
        SlotRenderer buttonOutlinedLabel = SlotRenderer.buttonOutlinedLabel;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1305347425, false, buttonOutlinedLabel);
        SlotRenderer iconItemBottomSpan = SlotRenderer.iconItemBottomSpan;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1794730835, false, iconItemBottomSpan);
        SlotRenderer titleTextBlockSmall = SlotRenderer.titleTextBlockSmall;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(1372992022, false, titleTextBlockSmall);
        SlotRenderer iconItemSpacer20 = SlotRenderer.iconItemSpacer20;
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-1457624364, false, iconItemSpacer20);
        SlotRenderer titleTextBlockLarge = SlotRenderer.titleTextBlockLarge;
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-725448909, false, titleTextBlockLarge);
        SlotRenderer bodyTextBlock = SlotRenderer.bodyTextBlock;
        lambda7 = ComposableLambdaKt.composableLambdaInstance(6726546, false, bodyTextBlock);
        SlotRenderer buttonSubmitLabel = SlotRenderer.buttonSubmitLabel;
        // Each assignment reads only its own SlotRenderer field, so reordering these pairs changes
        // no field's value.
        lambda8 = ComposableLambdaKt.composableLambdaInstance(7034464, false, buttonSubmitLabel);
    }
}
