/*
 * Holds one shared composable lambda, built from TastingLambdas.badgeBody when this static-only
 * class is first initialized.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TastingBadgeComposables {
    public static final ComposableLambda badgeContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.badgeBody;
        badgeContent = ComposableLambdaKt.composableLambdaInstance(-1978170520, false, tastingLambdas);
    }
}
