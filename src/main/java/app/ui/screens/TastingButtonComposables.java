package app.ui.screens;

import U.d_2;

/**
 * Primary and secondary button contents. Both are created once on first use and shared by every
 * caller.
 */
public abstract class TastingButtonComposables {
    public static final d_2 primaryButtonContent;
    public static final d_2 secondaryButtonContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.primaryButtonBody;
        primaryButtonContent = new d_2(1913327133, tastingLambdas, false);
        TastingLambdas tastingLambdas2 = TastingLambdas.secondaryButtonBody;
        secondaryButtonContent = new d_2(1143672148, tastingLambdas2, false);
    }
}
