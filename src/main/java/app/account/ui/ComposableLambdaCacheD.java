package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Eight composable lambdas, built once at class initialization and shared by all readers. Each
 * pairs a constant int with a SlotRenderer and always passes false.
 */
public abstract class ComposableLambdaCacheD {

    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    public static final ComposableLambda lambda3;

    public static final ComposableLambda lambda4;

    public static final ComposableLambda lambda5;

    public static final ComposableLambda lambda6;

    public static final ComposableLambda lambda7;

    public static final ComposableLambda lambda8;

    static {
        // The local names do not match the renderer fields; only the field read on the right
        // decides what reaches the lambda.
        SlotRenderer AppHelpers = SlotRenderer.iconItemWithLabel36;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(2000962017, false, AppHelpers);
        SlotRenderer GoogleSignInButtonContent = SlotRenderer.buttonDangerLabel;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-967666141, false, GoogleSignInButtonContent);
        SlotRenderer SubscriptionPlanCard = SlotRenderer.buttonCancelLabel;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(176845466, false, SubscriptionPlanCard);
        SlotRenderer SubscriptionPlanCard2 = SlotRenderer.iconItemPadding40;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1878196054, false, SubscriptionPlanCard2);
        SlotRenderer SubscriptionScreen = SlotRenderer.iconItemOnly;
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-448841758, false, SubscriptionScreen);
        SlotRenderer AppFeatureBulletText = SlotRenderer.iconItemOnlyAlt;
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-1056556828, false, AppFeatureBulletText);
        SlotRenderer AppFeaturePriceTable = SlotRenderer.buttonRetryLabel;
        lambda7 = ComposableLambdaKt.composableLambdaInstance(18805206, false, AppFeaturePriceTable);
        SlotRenderer super_tastingBody = SlotRenderer.buttonConfirmLabel;
        lambda8 = ComposableLambdaKt.composableLambdaInstance(1141338509, false, super_tastingBody);
    }
}
