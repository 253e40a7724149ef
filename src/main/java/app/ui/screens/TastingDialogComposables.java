/*
 * Holds one shared composable lambda for dialog content, built once from TastingLambdas.dialogBody
 * when this static-only class is first initialized.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TastingDialogComposables {
    public static final ComposableLambda dialogContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.dialogBody;
        dialogContent = ComposableLambdaKt.composableLambdaInstance(-1049272700, false, tastingLambdas);
    }
}
