package app.account.ui;

import U.d_2;

/**
 * Two d_2 holders, built once at class initialization and shared; each pairs a constant int with a
 * SlotRenderer.
 */
public abstract class ComposableLambdaCacheA {

    public static final d_2 lambda1;

    public static final d_2 lambda2;

    static {
        SlotRenderer PrimaryButtonContent = SlotRenderer.buttonPrimaryLabel;
        lambda1 = new d_2(1536167671, PrimaryButtonContent, false);
        SlotRenderer SecondaryButtonContent = SlotRenderer.buttonSecondaryLabel;
        lambda2 = new d_2(-1590064288, SecondaryButtonContent, false);
    }
}
