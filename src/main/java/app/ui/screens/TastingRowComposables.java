package app.ui.screens;

import U.d_2;

/**
 * Three row contents, created together on first use. Each pairs one TastingLambdas body with its
 * own fixed integer.
 */
public abstract class TastingRowComposables {
    public static final d_2 firstRowContent;
    public static final d_2 secondRowContent;
    public static final d_2 thirdRowContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.firstRowBody;
        firstRowContent = new d_2(-988234552, tastingLambdas, false);
        TastingLambdas tastingLambdas2 = TastingLambdas.secondRowBody;
        secondRowContent = new d_2(588675449, tastingLambdas2, false);
        TastingLambdas tastingLambdas3 = TastingLambdas.thirdRowBody;
        thirdRowContent = new d_2(1135402192, tastingLambdas3, false);
    }
}
