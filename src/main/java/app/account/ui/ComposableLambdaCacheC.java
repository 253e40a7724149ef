package app.account.ui;

import U.d_2;

/**
 * A single d_2 holder, built once at class initialization from a constant int, a SlotRenderer and
 * false.
 */
public abstract class ComposableLambdaCacheC {

    public static final d_2 lambda1;

    static {
        SlotRenderer FeatureLoadingSection = SlotRenderer.buttonWarningLabel;
        lambda1 = new d_2(-447049904, FeatureLoadingSection, false);
    }
}
