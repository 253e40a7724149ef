package app.account.ui;

import android.support.v4.media.session.b_2;
import app.tasting5.TastingViewModel3;
import app.tasting4.Tasting;
import app.ui.screens.AuthStateHandler;
import app.user.TastingRepository;
import app.user.User;
import f9.Function0;
import M.T0_2;
import M.Y_2;
import R8.Unit;
import S1.C_2;
import s9.L_2;

/**
 * The four Object fields change meaning with type. For 0 to 2 they hold a TastingViewModel3, a C_2
 * and Y_2 values. For the default they hold a TastingRepository, a User, an AuthStateHandler and a
 * String. The casts in invoke throw ClassCastException on any other combination.
 */
public final class CheckoutAction implements Function0 {

    public final int type;

    public final Object viewModel;

    public final Object context;

    public final Object pendingUserId;

    public final Object showNameDialog;

    public CheckoutAction(Object viewModel, Object context, Object pendingUserId, Object showNameDialog, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.context = context;
        this.pendingUserId = pendingUserId;
        this.showNameDialog = showNameDialog;
    }

    @Override // f9.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            {
        T0_2 state = (Y_2) pendingUserId;
        Tasting value = (Tasting) state.getValue();
        TastingViewModel3 model = (TastingViewModel3) viewModel;
        // Ownership decides everything: for a non-owner the only effect is onBriefing set to TRUE.
        if (model.isOwnedByCurrentUser(value)) {
            if (b_2.e((Y_2) showNameDialog)) {
                model.openSearchPanel();
            }
            else {
                String route = com.google.android.gms.internal.auth.a_2.k("wine_data/",
                        ((Tasting) state.getValue()).tastingId);
                C_2.k((C_2) context, route);
            }
        }
        else {
        Boolean flag = Boolean.TRUE;
        L_2 briefing = model.onBriefing;
        briefing.getClass();
        briefing.j(null, flag);
    }
        return Unit.INSTANCE;
            }
        // In types 1 and 2, pendingUserId is the Y_2 tested, and showNameDialog holds the Tasting
        // whose tastingId goes into the route.
        case 1:
        if (b_2.e((Y_2) pendingUserId)) {
            ((TastingViewModel3) viewModel).openSearchPanel();
        }
        else {
            String route = S8.m_2.j0(S8.l_2.L(new String[]{"main",
                    com.google.android.gms.internal.auth.a_2.k("open/40-20-40-50/",
                    ((Tasting) ((Y_2) showNameDialog).getValue()).tastingId)}), "/", null, null, null, 62);
            C_2.k((C_2) context, route);
        }
        return Unit.INSTANCE;
        case 2:
        if (b_2.e((Y_2) pendingUserId)) {
            ((TastingViewModel3) viewModel).openSearchPanel();
        }
        else {
            String route = S8.m_2.j0(S8.l_2.L(new String[]{"main",
                    com.google.android.gms.internal.auth.a_2.k("open/40-20-40-50/",
                    ((Tasting) ((Y_2) showNameDialog).getValue()).tastingId)}), "/", null, null, null, 62);
            C_2.k((C_2) context, route);
        }
        return Unit.INSTANCE;
        // The user is saved before the handler receives the String, and J6.a_2.a().a runs last.
        default:
        ((TastingRepository) viewModel).saveUser((User) context);
        ((AuthStateHandler) pendingUserId).invoke((String) showNameDialog);
        J6.a_2.a().a("user_signup_google");
        return Unit.INSTANCE;
        }
    }
}
