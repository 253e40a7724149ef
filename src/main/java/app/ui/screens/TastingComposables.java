package app.ui.screens;

import U.d_2;

/**
 * Holds shared content objects built once in the static block. Each pairs a TastingLambdas body
 * with its own fixed integer.
 */
public abstract class TastingComposables {
    public static final d_2 defaultContent;
    public static final d_2 alternateContent;

    static {
        TastingLambdas tastingLambdas = TastingLambdas.defaultBody;
        defaultContent = new d_2(275690080, tastingLambdas, false);
        TastingLambdas tastingLambdas2 = TastingLambdas.alternateBody;
        alternateContent = new d_2(-727391991, tastingLambdas2, false);
    }
}
