package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LanguageKeys {
    /**
     * Abstract holder with no instance members; only the static key is used.
     */
    public static final ComposableLambda languageKey = ComposableLambdaKt.composableLambdaInstance(219393384, false, ScreenContents.language);
}
