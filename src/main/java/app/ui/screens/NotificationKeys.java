package app.ui.screens;

public abstract class NotificationKeys {
    /**
     * Created once when NotificationKeys loads; every reader shares this instance.
     */
    public static final U.d_2 notificationKey = new U.d_2(-1380629320, ScreenContents.notification, false);
}
