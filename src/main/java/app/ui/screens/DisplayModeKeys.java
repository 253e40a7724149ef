package app.ui.screens;

public abstract class DisplayModeKeys {
    /**
     * Built once at class load and shared by every reader of displayModeKey.
     */
    public static final U.d_2 displayModeKey = new U.d_2(303578365, ScreenContents.displayMode, false);
}
