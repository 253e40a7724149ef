package app.ui.screens;

import U.d_2;

/**
 * Single footer content, built once when the class is first used.
 */
public abstract class TastingFooterComposables {
    public static final d_2 footerContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.footerBody;
        footerContent = new d_2(396108261, tastingLambdas, false);
    }
}
