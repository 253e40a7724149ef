package app.ui.screens;

import U.d_2;

/**
 * Single badge content, built once when the class is first used.
 */
public abstract class TastingBadgeComposables {
    public static final d_2 badgeContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.badgeBody;
        badgeContent = new d_2(-1978170520, tastingLambdas, false);
    }
}
