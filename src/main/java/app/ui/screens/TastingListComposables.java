/*
 * Holds three shared composable lambdas for list content. Each is created once in the static
 * initializer from its own TastingLambdas body, with a distinct fixed key and tracked set to
 * false. Reading any one of them initializes the class, which builds all three together.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TastingListComposables {
    public static final ComposableLambda firstListContent;
    public static final ComposableLambda secondListContent;
    public static final ComposableLambda thirdListContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.firstListBody;
        firstListContent = ComposableLambdaKt.composableLambdaInstance(1080019606, false, tastingLambdas);
        TastingLambdas tastingLambdas2 = TastingLambdas.secondListBody;
        secondListContent = ComposableLambdaKt.composableLambdaInstance(1184589197, false, tastingLambdas2);
        TastingLambdas tastingLambdas3 = TastingLambdas.thirdListBody;
        thirdListContent = ComposableLambdaKt.composableLambdaInstance(-2101561747, false, tastingLambdas3);
    }
}
