package app.account.ui;

import U.d_2;

/**
 * Eight d_2 holders, built once at class initialization and shared by all readers. Each pairs a
 * constant int with a SlotRenderer and always passes false.
 */
public abstract class ComposableLambdaCacheD {

    public static final d_2 lambda1;

    public static final d_2 lambda2;

    public static final d_2 lambda3;

    public static final d_2 lambda4;

    public static final d_2 lambda5;

    public static final d_2 lambda6;

    public static final d_2 lambda7;

    public static final d_2 lambda8;

    static {
        // The local names do not match the renderer fields; only the field read on the right
        // decides what reaches d_2.
        SlotRenderer AppHelpers = SlotRenderer.iconItemWithLabel36;
        lambda1 = new d_2(2000962017, AppHelpers, false);
        SlotRenderer GoogleSignInButtonContent = SlotRenderer.buttonDangerLabel;
        lambda2 = new d_2(-967666141, GoogleSignInButtonContent, false);
        SlotRenderer SubscriptionPlanCard = SlotRenderer.buttonCancelLabel;
        lambda3 = new d_2(176845466, SubscriptionPlanCard, false);
        SlotRenderer SubscriptionPlanCard2 = SlotRenderer.iconItemPadding40;
        lambda4 = new d_2(-1878196054, SubscriptionPlanCard2, false);
        SlotRenderer SubscriptionScreen = SlotRenderer.iconItemOnly;
        lambda5 = new d_2(-448841758, SubscriptionScreen, false);
        SlotRenderer AppFeatureBulletText = SlotRenderer.iconItemOnlyAlt;
        lambda6 = new d_2(-1056556828, AppFeatureBulletText, false);
        SlotRenderer AppFeaturePriceTable = SlotRenderer.buttonRetryLabel;
        lambda7 = new d_2(18805206, AppFeaturePriceTable, false);
        SlotRenderer super_tastingBody = SlotRenderer.buttonConfirmLabel;
        lambda8 = new d_2(1141338509, super_tastingBody, false);
    }
}
