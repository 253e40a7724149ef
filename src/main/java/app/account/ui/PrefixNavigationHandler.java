package app.account.ui;

import android.support.v4.media.session.b_2;
import app.tasting4.Tasting;
import app.tasting5.TastingViewModel3;
import f9.Function1;
import M.Y_2;
import R8.Unit;
import S1.C_2;

/**
 * Handles an Integer offset by looking up a "PREFIX" range there. If one is found, it either opens
 * the search panel or builds a route under "main".
 */
public final class PrefixNavigationHandler implements Function1 {

    public final int type;

    public final Y_2 error;

    public final TastingViewModel3 viewModel;

    public final C_2 navigator;

    public final Y_2 onSelected;

    public final Y_2 onDismiss;

    public PrefixNavigationHandler(Y_2 error, TastingViewModel3 viewModel, C_2 navigator, Y_2 onSelected, Y_2 onDismiss, int type) {
        this.type = type;
        this.error = error;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.onSelected = onSelected;
        this.onDismiss = onDismiss;
    }

    @Override // f9.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        int intValue = (Integer) obj;
        switch (type) {
            case 0:
            {
            // The same offset is passed as both bounds together with the "PREFIX" tag, and the
            // result of S8.m_2.f0 may be null.
            I0.e range = (I0.e) S8.m_2.f0(((I0.g) error.getValue()).b(intValue, intValue, "PREFIX"));
            // A null range means the offset is ignored: no panel opens and no route is built.
            if (range != null) {
                // While b_2.e(onSelected) is true, the search panel opens instead of a route being
                // built.
                if (b_2.e(onSelected)) {
                    viewModel.openSearchPanel();
                } else {
                    String[] elements = new String[2];
                    elements[0] = "main";
                    // tastingId is read from onDismiss at call time, not at construction.
                    String tastingId = ((Tasting) onDismiss.getValue()).tastingId;
                    // range.a sits between "open/" and the tastingId, so range.a "x" with
                    // tastingId "t1" gives "open/x/t1".
                    elements[1] = "open/" + range.a + "/" + tastingId;
                    String route = S8.m_2.j0(S8.l_2.L(elements), "/", null, null, null, 62);
                    C_2.k(navigator, route);
                }
            }
            return Unit.INSTANCE;
            }
        case 1:
            {
            I0.e range = (I0.e) S8.m_2.f0(((I0.g) error.getValue()).b(intValue, intValue, "PREFIX"));
            if (range != null) {
                if (b_2.e(onSelected)) {
                    viewModel.openSearchPanel();
                } else {
                    String[] elements = new String[2];
                    elements[0] = "main";
                    String tastingId = ((Tasting) onDismiss.getValue()).tastingId;
                    elements[1] = "open/" + range.a + "/" + tastingId;
                    String route = S8.m_2.j0(S8.l_2.L(elements), "/", null, null, null, 62);
                    C_2.k(navigator, route);
                }
            }
            return Unit.INSTANCE;
            }
        case 2:
            {
            I0.e range = (I0.e) S8.m_2.f0(((I0.g) error.getValue()).b(intValue, intValue, "PREFIX"));
            if (range != null) {
                if (b_2.e(onSelected)) {
                    viewModel.openSearchPanel();
                } else {
                    String[] elements = new String[2];
                    elements[0] = "main";
                    String tastingId = ((Tasting) onDismiss.getValue()).tastingId;
                    elements[1] = "open/" + range.a + "/" + tastingId;
                    String route = S8.m_2.j0(S8.l_2.L(elements), "/", null, null, null, 62);
                    C_2.k(navigator, route);
                }
            }
            return Unit.INSTANCE;
            }
        default:
            {
            I0.e range = (I0.e) S8.m_2.f0(((I0.g) error.getValue()).b(intValue, intValue, "PREFIX"));
            if (range != null) {
                if (b_2.e(onSelected)) {
                    viewModel.openSearchPanel();
                } else {
                    String[] elements = new String[2];
                    elements[0] = "main";
                    String tastingId = ((Tasting) onDismiss.getValue()).tastingId;
                    elements[1] = "open/" + range.a + "/" + tastingId;
                    String route = S8.m_2.j0(S8.l_2.L(elements), "/", null, null, null, 62);
                    C_2.k(navigator, route);
                }
            }
            return Unit.INSTANCE;
            }
        }
    }
}
