package app.ui.screens;

public abstract class ThemeKeys {
    /**
     * Static final, so one instance is created at class load and shared.
     */
    public static final U.d_2 themeKey = new U.d_2(1213951122, ScreenContents.theme, false);
}
