/*
 * Click actions for a tasting screen. Each one either navigates through the NavController or opens
 * the search panel of TastingViewModel3. type picks the branch. In type 0 the field named onError
 * is read as a Tasting, and in every other type as a Boolean, so one MutableState cannot serve
 * both kinds.
 */
package app.account.ui;

import app.tasting4.Tasting;
import app.tasting5.TastingViewModel3;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.navigation.NavController;

/**
 * Type 0 builds a "wine_data/" route for an owned tasting. Every other type builds a fixed
 * "open/..." segment unless onError holds true.
 */
public final class NavigationAction implements Function0 {

    public final int type;

    public final TastingViewModel3 viewModel;

    public final NavController navigator;

    public final MutableState onError;

    /**
     * Callers must pair type with what onError holds: a Tasting for type 0 and a Boolean
     * otherwise. A mismatch fails only at invoke time, with ClassCastException.
     */
    public NavigationAction(TastingViewModel3 viewModel, NavController navigator, MutableState onError, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.onError = onError;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            {
        State state = this.onError;
        Tasting value = (Tasting) state.getValue();
        // When the tasting is not owned by the current user, nothing happens: there is no
        // navigation and no search panel.
        if (viewModel.isOwnedByCurrentUser(value)) {
            // The state is read a second time instead of reusing value. If it changed after the
            // ownership check, the route uses the newer tasting.
            String route = "wine_data/" + ((Tasting) state.getValue()).tastingId;
            navigator.navigate(route);
        }
        return Unit.INSTANCE;
            }
        // Types 1 to 3 and the default differ only in the last segment. Whenever onError is
        // true, the search panel opens and no route is built.
        case 1:
        if ((Boolean) this.onError.getValue()) {
            viewModel.openSearchPanel();
        }
        else {
            // String.join puts a slash between the parts, giving the route main/open/40-20-10.
            String route = String.join("/", "main", "open/40-20-10");
            navigator.navigate(route);
        }
        return Unit.INSTANCE;
        case 2:
        if ((Boolean) this.onError.getValue()) {
            viewModel.openSearchPanel();
        }
        else {
            String route = String.join("/", "main", "open/40-20-20");
            navigator.navigate(route);
        }
        return Unit.INSTANCE;
        case 3:
        if ((Boolean) this.onError.getValue()) {
            viewModel.openSearchPanel();
        }
        else {
            String route = String.join("/", "main", "open/40-20-30");
            navigator.navigate(route);
        }
        return Unit.INSTANCE;
        // Any type other than 0 to 3 falls through to here and builds main/open/40-20-40.
        default:
        if ((Boolean) this.onError.getValue()) {
            viewModel.openSearchPanel();
        }
        else {
            String route = String.join("/", "main", "open/40-20-40");
            navigator.navigate(route);
        }
        return Unit.INSTANCE;
        }
    }
}
