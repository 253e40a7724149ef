/*
 * Holds one Compose lambda singleton, built once at class load around the DataContents.sync body.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SyncKeys {
    public static final ComposableLambda syncKey = ComposableLambdaKt.composableLambdaInstance(1250216659, false, DataContents.sync);
}
