package app.account.ui;

import U.d_2;

/**
 * Four d_2 holders, built once at class initialization and shared. Each is built from a constant
 * int, a SlotRenderer field and false.
 */
public abstract class ComposableLambdaCacheF {

    public static final d_2 lambda1;

    public static final d_2 lambda2;

    public static final d_2 lambda3;

    public static final d_2 lambda4;

    static {
        SlotRenderer IntroSlide = SlotRenderer.spacerHeight30;
        lambda1 = new d_2(-1959878050, IntroSlide, false);
        SlotRenderer SlidePremiumList = SlotRenderer.spacerHeight30Repeat;
        lambda2 = new d_2(1394168604, SlidePremiumList, false);
        SlotRenderer SlidePremiumList2 = SlotRenderer.spacerHeight30Second;
        lambda3 = new d_2(453247962, SlidePremiumList2, false);
        SlotRenderer SlidePremiumList3 = SlotRenderer.spacerHeight30Third;
        lambda4 = new d_2(-487672680, SlidePremiumList3, false);
    }
}
