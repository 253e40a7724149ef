package app.ui.screens;

import U.d_2;

/**
 * Single header content, built once when the class is first used.
 */
public abstract class TastingHeaderComposables {
    public static final d_2 headerContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.headerBody;
        headerContent = new d_2(606209818, tastingLambdas, false);
    }
}
