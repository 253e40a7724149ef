package app.ui.screens;

public abstract class LanguageKeys {
    /**
     * Abstract holder with no instance members; only the static key is used.
     */
    public static final U.d_2 languageKey = new U.d_2(219393384, ScreenContents.language, false);
}
