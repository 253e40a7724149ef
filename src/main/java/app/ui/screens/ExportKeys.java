/*
 * Holds three Compose lambda singletons, built once at class load from fixed keys around the
 * DataContents export, importData and share bodies. Every caller reuses the same instances.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExportKeys {
    public static final ComposableLambda exportKey = ComposableLambdaKt.composableLambdaInstance(-1930987973, false, DataContents.export);
    public static final ComposableLambda importKey = ComposableLambdaKt.composableLambdaInstance(9701348, false, DataContents.importData);
    public static final ComposableLambda shareKey = ComposableLambdaKt.composableLambdaInstance(-557210685, false, DataContents.share);
}
