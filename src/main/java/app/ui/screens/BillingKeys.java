/*
 * Holds one Compose lambda singleton, built once at class load around the DataContents.billing
 * body.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BillingKeys {
    public static final ComposableLambda billingKey = ComposableLambdaKt.composableLambdaInstance(-457236792, false, DataContents.billing);
}
