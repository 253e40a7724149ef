/*
 * Holds one shared footer composable lambda, created from TastingLambdas.footerBody the first time
 * this static-only class is initialized.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TastingFooterComposables {
    public static final ComposableLambda footerContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.footerBody;
        footerContent = ComposableLambdaKt.composableLambdaInstance(396108261, false, tastingLambdas);
    }
}
