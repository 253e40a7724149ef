/*
 * Holds five Compose lambda singletons for the about, legal, privacy, support and terms bodies.
 * Each is built once at class load from a fixed key.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrivacyKeys {
    public static final ComposableLambda aboutKey = ComposableLambdaKt.composableLambdaInstance(-652955880, false, ScreenContents.about);
    public static final ComposableLambda legalKey = ComposableLambdaKt.composableLambdaInstance(1089267961, false, ScreenContents.legal);
    public static final ComposableLambda privacyKey = ComposableLambdaKt.composableLambdaInstance(-1788334735, false, ScreenContents.privacy);
    public static final ComposableLambda supportKey = ComposableLambdaKt.composableLambdaInstance(-1463475494, false, ScreenContents.support);
    /**
     * The terms body comes from SlotContent, while the other four come from ScreenContents.
     */
    public static final ComposableLambda termsKey = ComposableLambdaKt.composableLambdaInstance(835435698, false, SlotContent.terms);
}
