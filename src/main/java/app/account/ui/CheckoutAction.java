package app.account.ui;

import app.tasting5.TastingViewModel3;
import app.tasting4.Tasting;
import app.ui.screens.AuthStateHandler;
import app.user.TastingRepository;
import app.user.User;
import analytics.Analytics;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import kotlin.Unit;
import androidx.navigation.NavController;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The four Object fields change meaning with type. For 0 to 2 they hold a TastingViewModel3, a
 * NavController and State values. For the default they hold a TastingRepository, a User, an AuthStateHandler and a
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

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            {
        State state = (State) pendingUserId;
        Tasting value = (Tasting) state.getValue();
        TastingViewModel3 model = (TastingViewModel3) viewModel;
        // Ownership decides everything: for a non-owner the only effect is onBriefing set to TRUE.
        if (model.isOwnedByCurrentUser(value)) {
            if ((Boolean) ((State) showNameDialog).getValue()) {
                model.openSearchPanel();
            }
            else {
                String route = "wine_data/" +
                        ((Tasting) state.getValue()).tastingId;
                ((NavController) context).navigate(route);
            }
        }
        else {
        Boolean flag = Boolean.TRUE;
        MutableStateFlow briefing = model.onBriefing;
        briefing.getClass();
        briefing.setValue(flag);
    }
        return Unit.INSTANCE;
            }
        // In types 1 and 2, pendingUserId is the State tested, and showNameDialog holds the Tasting
        // whose tastingId goes into the route.
        case 1:
        if ((Boolean) ((State) pendingUserId).getValue()) {
            ((TastingViewModel3) viewModel).openSearchPanel();
        }
        else {
            String route = String.join("/", "main",
                    "open/40-20-40-50/" +
                    ((Tasting) ((State) showNameDialog).getValue()).tastingId);
            ((NavController) context).navigate(route);
        }
        return Unit.INSTANCE;
        case 2:
        if ((Boolean) ((State) pendingUserId).getValue()) {
            ((TastingViewModel3) viewModel).openSearchPanel();
        }
        else {
            String route = String.join("/", "main",
                    "open/40-20-40-50/" +
                    ((Tasting) ((State) showNameDialog).getValue()).tastingId);
            ((NavController) context).navigate(route);
        }
        return Unit.INSTANCE;
        // The user is saved before the handler receives the String, and the analytics event is logged last.
        default:
        ((TastingRepository) viewModel).saveUser((User) context);
        ((AuthStateHandler) pendingUserId).invoke((String) showNameDialog);
        Analytics.getInstance().log("user_signup_google");
        return Unit.INSTANCE;
        }
    }
}
