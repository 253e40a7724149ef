package app.ui.screens;

/**
 * termsKey comes from SlotContent and the other four from ScreenContents; each is built once.
 */
public abstract class PrivacyKeys {
    public static final U.d_2 aboutKey = new U.d_2(-652955880, ScreenContents.about, false);
    public static final U.d_2 legalKey = new U.d_2(1089267961, ScreenContents.legal, false);
    public static final U.d_2 privacyKey = new U.d_2(-1788334735, ScreenContents.privacy, false);
    public static final U.d_2 supportKey = new U.d_2(-1463475494, ScreenContents.support, false);
    public static final U.d_2 termsKey = new U.d_2(835435698, SlotContent.terms, false);
}
