/*
 * Navigation action that calls C_2.k with a fixed route chosen by type, ignoring all other state.
 * Some types share a route: 1 and 5 both give tasting_note, and 2 and 3 both give main. Any type
 * outside 0 to 6 gives friends_tasting.
 */
package app.account.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import S1.C_2;

public final class RouteNavigationAction implements Function0 {

    public final int type;

    public final C_2 navigator;

    public RouteNavigationAction(C_2 navigator, int type) {
        this.type = type;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            // The route is a plain literal with no id appended, unlike the tasting routes
            // elsewhere in this package.
            C_2.k(navigator, "access_plan");
            return Unit.INSTANCE;
            case 1:
            C_2.k(navigator, "tasting_note");
            return Unit.INSTANCE;
            case 2:
            C_2.k(navigator, "main");
            return Unit.INSTANCE;
            case 3:
            C_2.k(navigator, "main");
            return Unit.INSTANCE;
            case 4:
            C_2.k(navigator, "my_tastings");
            return Unit.INSTANCE;
            case 5:
            C_2.k(navigator, "tasting_note");
            return Unit.INSTANCE;
            case 6:
            C_2.k(navigator, "glossary");
            return Unit.INSTANCE;
            default:
            C_2.k(navigator, "friends_tasting");
            return Unit.INSTANCE;
        }
    }
}
