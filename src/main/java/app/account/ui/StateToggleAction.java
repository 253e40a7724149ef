/*
 * Click action on a ProViewModel. Type 0 sets one of two MutableStateFlow flags to true, depending
 * on whether the app reports network. Any other type sets loggedInState to false and then hands a
 * new ProdUtils to ProdUtilsKt.launchInScope. Type 0 never resets a flag, so repeated calls made
 * while the network state changes can leave both premiumState and proState true.
 */
package app.account.ui;

import com.bravavex.mibetra.MibeTraApp;
import app.tasting5.ProViewModel;
import app.tasting5.ProdUtils;
import app.tasting5.ProdUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateToggleAction implements Function0 {

    public final int type;

    public final ProViewModel viewModel;

    public StateToggleAction(ProViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            {
            ProViewModel model = viewModel;
            // Exactly one flag is raised, picked by ((MibeTraApp) model.getApplication()).isNetworkAvailable(); the other flag is left as it
            // is.
            if (((MibeTraApp) model.getApplication()).isNetworkAvailable()) {
             Boolean value = Boolean.TRUE;
            // A MutableStateFlow does not notify collectors when the value set equals the one
            // already held, so a second online call that sets TRUE again triggers nothing.
            MutableStateFlow<Boolean> premium = model.premiumState;
            premium.getClass();
            premium.setValue(value);
        }
            else {
             Boolean value = Boolean.TRUE;
            MutableStateFlow<Boolean> pro = model.proState;
            pro.getClass();
            pro.setValue(value);
        }
            return Unit.INSTANCE;
            }
            default:
            {
            ProViewModel model = viewModel;
        Boolean value = Boolean.FALSE;
        MutableStateFlow<Boolean> loggedIn = model.loggedInState;
        loggedIn.getClass();
        // loggedInState is already FALSE when the new ProdUtils starts.
        loggedIn.setValue(value);
        // ProdUtils is given the model and a null argument. A fresh ProdUtils is built on every
        // call, so each invocation hands its own instance to launchInScope.
        ProdUtilsKt.launchInScope(model, new ProdUtils(model, null));
        return Unit.INSTANCE;
            }
        }
    }
}
