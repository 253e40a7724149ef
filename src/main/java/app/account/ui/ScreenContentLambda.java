package app.account.ui;

import app.premium.ui.AppUiUtils;
import f9.Function0;
import f9.Function1;
import f9.Function2;
import M.Composer;
import R8.Unit;
import S1.C_2;
import s9.A_2;

/**
 * Content slot that forwards its captured arguments unchanged to AppUiUtils.PaywallScreen.
 */
public final class ScreenContentLambda implements Function2 {

    public final C_2 navigator;

    public final Function1 onBack;

    public final A_2 proState;

    public final Function0 selectedPlan;

    public final String screenTitle;

    public final String redeemLabel;

    public ScreenContentLambda(C_2 navigator, Function1 onBack, A_2 proState, Function0 selectedPlan, String screenTitle, String redeemLabel, int i) {
        this.navigator = navigator;
        this.onBack = onBack;
        this.proState = proState;
        this.selectedPlan = selectedPlan;
        this.screenTitle = screenTitle;
        this.redeemLabel = redeemLabel;
    }

    @Override // f9.Function2
    public final Object invoke(Object obj, Object obj2) {
            // The second argument must be a non-null Integer; the cast checks it, but its value is
            // never read.
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // The flags always come from the constant 1, never from a captured field.
            int changed = M.b_2.y(1);
            A_2 state = proState;
            String title = screenTitle;
            String label = redeemLabel;
            AppUiUtils.PaywallScreen(navigator, onBack, state, selectedPlan, title, label, composer, changed);
            return Unit.INSTANCE;
    }
}
