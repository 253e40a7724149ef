package app.account.ui;

import U.d_2;

/**
 * Three d_2 holders, built once at class initialization and shared. Each pairs a constant int with
 * a SlotRenderer and passes false.
 */
public abstract class ComposableLambdaCacheB {

    public static final d_2 lambda1;

    public static final d_2 lambda2;

    public static final d_2 lambda3;

    static {
        SlotRenderer HomeGridSpacer = SlotRenderer.spacerHeight45;
        lambda1 = new d_2(-2091194518, HomeGridSpacer, false);
        SlotRenderer HomeGridSpacer2 = SlotRenderer.spacerHeight35;
        lambda2 = new d_2(-691326670, HomeGridSpacer2, false);
        SlotRenderer HomeGridSpacer3 = SlotRenderer.spacerHeight35Repeat;
        lambda3 = new d_2(828941808, HomeGridSpacer3, false);
    }
}
