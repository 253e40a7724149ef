/*
 * Holds three shared composable lambdas for row content. All three are built together in the
 * static initializer from separate TastingLambdas bodies, each with a distinct fixed key and
 * tracked set to false.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TastingRowComposables {
    public static final ComposableLambda firstRowContent;
    public static final ComposableLambda secondRowContent;
    public static final ComposableLambda thirdRowContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.firstRowBody;
        firstRowContent = ComposableLambdaKt.composableLambdaInstance(-988234552, false, tastingLambdas);
        TastingLambdas tastingLambdas2 = TastingLambdas.secondRowBody;
        secondRowContent = ComposableLambdaKt.composableLambdaInstance(588675449, false, tastingLambdas2);
        TastingLambdas tastingLambdas3 = TastingLambdas.thirdRowBody;
        thirdRowContent = ComposableLambdaKt.composableLambdaInstance(1135402192, false, tastingLambdas3);
    }
}
