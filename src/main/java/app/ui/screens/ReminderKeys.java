/*
 * Holds one Compose lambda singleton, built once at class load around the ScreenContents.reminder
 * body.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReminderKeys {
    public static final ComposableLambda reminderKey = ComposableLambdaKt.composableLambdaInstance(-2011209144, false, ScreenContents.reminder);
}
