package app.ui.screens;

import U.d_2;

/**
 * Single dialog content, built once when the class is first used.
 */
public abstract class TastingDialogComposables {
    public static final d_2 dialogContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.dialogBody;
        dialogContent = new d_2(-1049272700, tastingLambdas, false);
    }
}
