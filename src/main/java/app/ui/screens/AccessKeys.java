package app.ui.screens;

/**
 * Keys come from two sources: accessPro from SlotContent, the other four from ScreenContents.
 */
public abstract class AccessKeys {
    public static final U.d_2 accessPlanKey = new U.d_2(1639519749, ScreenContents.accessPlan, false);
    public static final U.d_2 accessProKey = new U.d_2(1888059782, SlotContent.accessPro, false);
    public static final U.d_2 accessStandardKey = new U.d_2(586592320, ScreenContents.accessStandard, false);
    public static final U.d_2 accessTrialKey = new U.d_2(-1398313641, ScreenContents.accessTrial, false);
    public static final U.d_2 accessFreeKey = new U.d_2(1824087146, ScreenContents.accessFree, false);
}
