/*
 * Holds one Compose lambda singleton, built once at class load around the ScreenContents.theme
 * body.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThemeKeys {
    public static final ComposableLambda themeKey = ComposableLambdaKt.composableLambdaInstance(1213951122, false, ScreenContents.theme);
}
