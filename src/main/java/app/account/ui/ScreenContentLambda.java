/*
 * Compose content slot that renders AppUiUtils.PaywallScreen from the values captured at
 * construction, together with the Composer it is invoked with. The recompose flags are fixed at
 * updateChangedFlags(1), whatever the fields hold.
 */
package app.account.ui;

import app.premium.ui.AppUiUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.navigation.NavHostController;
import kotlinx.coroutines.flow.SharedFlow;

public final class ScreenContentLambda implements Function2 {

    public final NavHostController navigator;

    public final Function1 onBack;

    public final SharedFlow proState;

    public final Function0 selectedPlan;

    public final String screenTitle;

    public final String redeemLabel;

    public ScreenContentLambda(NavHostController navigator, Function1 onBack, SharedFlow proState, Function0 selectedPlan, String screenTitle, String redeemLabel, int i) {
        this.navigator = navigator;
        this.onBack = onBack;
        this.proState = proState;
        this.selectedPlan = selectedPlan;
        this.screenTitle = screenTitle;
        this.redeemLabel = redeemLabel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
            // The first argument must be a Composer. The second is cast to Integer and otherwise
            // ignored, so it cannot change the flags.
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            int changed = RecomposeScopeImplKt.updateChangedFlags(1);
            SharedFlow state = proState;
            String title = screenTitle;
            String label = redeemLabel;
            // Arguments go in the order navigator, onBack, proState, selectedPlan, title, label.
            // Two String arguments sit side by side, so swapping screenTitle and redeemLabel at
            // construction would still compile but swap the texts.
            AppUiUtils.PaywallScreen(navigator, onBack, state, selectedPlan, title, label, composer, changed);
            return Unit.INSTANCE;
    }
}
