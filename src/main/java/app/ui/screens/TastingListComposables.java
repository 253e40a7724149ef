package app.ui.screens;

import U.d_2;

/**
 * Three list contents, created together on first use. Each pairs one TastingLambdas body with its
 * own fixed integer.
 */
public abstract class TastingListComposables {
    public static final d_2 firstListContent;
    public static final d_2 secondListContent;
    public static final d_2 thirdListContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.firstListBody;
        firstListContent = new d_2(1080019606, tastingLambdas, false);
        TastingLambdas tastingLambdas2 = TastingLambdas.secondListBody;
        secondListContent = new d_2(1184589197, tastingLambdas2, false);
        TastingLambdas tastingLambdas3 = TastingLambdas.thirdListBody;
        thirdListContent = new d_2(-2101561747, tastingLambdas3, false);
    }
}
