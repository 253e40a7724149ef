/*
 * Holds one Compose lambda singleton, built once at class load around the
 * ScreenContents.displayMode body.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DisplayModeKeys {
    public static final ComposableLambda displayModeKey = ComposableLambdaKt.composableLambdaInstance(303578365, false, ScreenContents.displayMode);
}
