package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NotificationKeys {
    /**
     * Created once when NotificationKeys loads; every reader shares this instance.
     */
    public static final ComposableLambda notificationKey = ComposableLambdaKt.composableLambdaInstance(-1380629320, false, ScreenContents.notification);
}
