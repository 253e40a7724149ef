/*
 * Holds one Compose lambda singleton, built once at class load around the DataContents.backup
 * body.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackupKeys {
    public static final ComposableLambda backupKey = ComposableLambdaKt.composableLambdaInstance(-1289824396, false, DataContents.backup);
}
