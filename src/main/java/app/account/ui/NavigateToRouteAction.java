/*
 * Navigation action that reads the current Tasting from viewModel at call time. It passes a route,
 * built by a_2.k from a prefix and that tasting's tastingId, to C_2.k. The prefix depends on type:
 * 0 gives friends_tasting_overview/, 1 gives wine_data/, and 2 or any other value gives
 * admin_panel/.
 */
package app.account.ui;

import app.tasting4.Tasting;
import kotlin.jvm.functions.Function0;
import M.Y_2;
import kotlin.Unit;
import S1.C_2;

public final class NavigateToRouteAction implements Function0 {

    public final int type;

    public final C_2 navigator;

    public final Y_2 viewModel;

    public NavigateToRouteAction(C_2 navigator, Y_2 viewModel, int type) {
        this.type = type;
        this.navigator = navigator;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            {
        // The value held by viewModel is cast to Tasting. A non-Tasting value throws
        // ClassCastException, and a null value throws NullPointerException when tastingId is read.
        String route = com.google.android.gms.internal.auth.a_2.k("friends_tasting_overview/",
                ((Tasting) viewModel.getValue()).tastingId);
        C_2.k(navigator, route);
        return Unit.INSTANCE;
            }
        case 1:
            {
        String route = com.google.android.gms.internal.auth.a_2.k("wine_data/", ((Tasting) viewModel.getValue()).tastingId);
        C_2.k(navigator, route);
        return Unit.INSTANCE;
            }
        case 2:
            {
        String route = com.google.android.gms.internal.auth.a_2.k("admin_panel/", ((Tasting) viewModel.getValue()).tastingId);
        C_2.k(navigator, route);
        return Unit.INSTANCE;
            }
        // The default repeats case 2, so every type other than 0 or 1 lands on admin_panel/.
        default:
            {
        String route = com.google.android.gms.internal.auth.a_2.k("admin_panel/", ((Tasting) viewModel.getValue()).tastingId);
        C_2.k(navigator, route);
        return Unit.INSTANCE;
            }
        }
    }
}
