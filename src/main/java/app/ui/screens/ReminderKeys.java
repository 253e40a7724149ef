package app.ui.screens;

public abstract class ReminderKeys {
    /**
     * Static final, so every use shares one instance built at class load.
     */
    public static final U.d_2 reminderKey = new U.d_2(-2011209144, ScreenContents.reminder, false);
}
