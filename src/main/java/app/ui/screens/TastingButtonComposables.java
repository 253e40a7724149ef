/*
 * Holds two shared composable lambdas, built once in the static initializer from the primary and
 * secondary button bodies of TastingLambdas. Each gets its own fixed integer key and is created
 * with tracked set to false.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TastingButtonComposables {
    public static final ComposableLambda primaryButtonContent;
    public static final ComposableLambda secondaryButtonContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.primaryButtonBody;
        primaryButtonContent = ComposableLambdaKt.composableLambdaInstance(1913327133, false, tastingLambdas);
        TastingLambdas tastingLambdas2 = TastingLambdas.secondaryButtonBody;
        secondaryButtonContent = ComposableLambdaKt.composableLambdaInstance(1143672148, false, tastingLambdas2);
    }
}
