/*
 * Holds one shared header composable lambda, created from TastingLambdas.headerBody the first time
 * this static-only class is initialized.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TastingHeaderComposables {
    public static final ComposableLambda headerContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.headerBody;
        headerContent = ComposableLambdaKt.composableLambdaInstance(606209818, false, tastingLambdas);
    }
}
