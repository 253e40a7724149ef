package app.account.ui;

import android.support.v4.media.session.b_2;
import app.tasting4.Tasting;
import app.tasting5.TastingViewModel3;
import f9.Function0;
import M.T0_2;
import M.Y_2;
import R8.Unit;
import S1.C_2;

/**
 * Type 0 builds a "wine_data/" route for an owned tasting. Every other type builds a fixed
 * "open/..." segment unless b_2.e(onError) holds.
 */
public final class NavigationAction implements Function0 {

    public final int type;

    public final TastingViewModel3 viewModel;

    public final C_2 navigator;

    public final Y_2 onError;

    public NavigationAction(TastingViewModel3 viewModel, C_2 navigator, Y_2 onError, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.onError = onError;
    }

    @Override // f9.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            {
        T0_2 state = this.onError;
        Tasting value = (Tasting) state.getValue();
        // For a tasting not owned by the current user, nothing happens and no other path runs.
        if (viewModel.isOwnedByCurrentUser(value)) {
            String route = com.google.android.gms.internal.auth.a_2.k("wine_data/", ((Tasting) state.getValue()).tastingId);
            C_2.k(navigator, route);
        }
        return Unit.INSTANCE;
            }
        // Types 1 to 3 and the default differ only in the last segment. Whenever b_2.e(onError) is
        // true, the search panel opens and no route is built.
        case 1:
        if (b_2.e(this.onError)) {
            viewModel.openSearchPanel();
        }
        else {
            String route = S8.m_2.j0(S8.l_2.L(new String[]{"main", "open/40-20-10"}), "/", null, null, null, 62);
            C_2.k(navigator, route);
        }
        return Unit.INSTANCE;
        case 2:
        if (b_2.e(this.onError)) {
            viewModel.openSearchPanel();
        }
        else {
            String route = S8.m_2.j0(S8.l_2.L(new String[]{"main", "open/40-20-20"}), "/", null, null, null, 62);
            C_2.k(navigator, route);
        }
        return Unit.INSTANCE;
        case 3:
        if (b_2.e(this.onError)) {
            viewModel.openSearchPanel();
        }
        else {
            String route = S8.m_2.j0(S8.l_2.L(new String[]{"main", "open/40-20-30"}), "/", null, null, null, 62);
            C_2.k(navigator, route);
        }
        return Unit.INSTANCE;
        // Any type outside 0 to 3, negatives included, uses "open/40-20-40".
        default:
        if (b_2.e(this.onError)) {
            viewModel.openSearchPanel();
        }
        else {
            String route = S8.m_2.j0(S8.l_2.L(new String[]{"main", "open/40-20-40"}), "/", null, null, null, 62);
            C_2.k(navigator, route);
        }
        return Unit.INSTANCE;
        }
    }
}
