/*
 * Holds two shared composable lambdas, default and alternate content. Both are created in the
 * static initializer from matching TastingLambdas bodies, with tracked set to false and separate
 * fixed keys, and exist once per class load.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TastingComposables {
    public static final ComposableLambda defaultContent;
    public static final ComposableLambda alternateContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.defaultBody;
        defaultContent = ComposableLambdaKt.composableLambdaInstance(275690080, false, tastingLambdas);
        TastingLambdas tastingLambdas2 = TastingLambdas.alternateBody;
        alternateContent = ComposableLambdaKt.composableLambdaInstance(-727391991, false, tastingLambdas2);
    }
}
