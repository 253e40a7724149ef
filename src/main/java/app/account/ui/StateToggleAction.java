package app.account.ui;

import android.support.v4.media.session.b_2;
import app.tasting5.ProViewModel;
import app.tasting5.ProdUtils;
import f9.Function0;
import R8.Unit;
import s9.L_2;

/**
 * Action chosen by type: 0 sets premiumState or proState to TRUE, and any other type sets
 * loggedInState to FALSE.
 */
public final class StateToggleAction implements Function0 {

    public final int type;

    public final ProViewModel viewModel;

    public StateToggleAction(ProViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // f9.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            {
            ProViewModel model = viewModel;
            // Exactly one flag is raised, picked by b_2.L(model).d(); the other flag is left as it
            // is.
            if (b_2.L(model).d()) {
             Boolean value = Boolean.TRUE;
            L_2 premium = model.premiumState;
            premium.getClass();
            premium.j(null, value);
        }
            else {
             Boolean value = Boolean.TRUE;
            L_2 pro = model.proState;
            pro.getClass();
            pro.j(null, value);
        }
            return Unit.INSTANCE;
            }
            default:
            {
            ProViewModel model = viewModel;
        Boolean value = Boolean.FALSE;
        L_2 loggedIn = model.loggedInState;
        loggedIn.getClass();
        // loggedInState is already FALSE when b_2.G receives the new ProdUtils.
        loggedIn.j(null, value);
        b_2.G(model, new ProdUtils(model, null));
        return Unit.INSTANCE;
            }
        }
    }
}
