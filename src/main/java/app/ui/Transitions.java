/*
 * Holds three composable lambdas built once when the class initialises, each wrapping content
 * taken from an ItemContentKt getter.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class Transitions {

    public static final ComposableLambdaImpl enterTransition;
    public static final ComposableLambdaImpl exitTransition;
    public static final ComposableLambdaImpl popTransition;

    static {
        // The static block runs on first use of Transitions, so the ItemContentKt getters are read
        // then. Each ComposableLambdaImpl gets its own fixed integer key and false as its tracking
        // flag.
        Object content0 = ItemContentKt.getSpacerAfterFirstList();
        enterTransition = new ComposableLambdaImpl(1833956160, false, content0);

        Object content1 = ItemContentKt.getSpacerAfterSecondList();
        exitTransition = new ComposableLambdaImpl(969702441, false, content1);

        Object content2 = ItemContentKt.getSpacerAfterThirdList();
        popTransition = new ComposableLambdaImpl(-1445738232, false, content2);
    }
}
