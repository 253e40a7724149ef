/*
 * Wraps one no-argument callback as a two-argument composable body. invoke treats its first
 * argument as the Compose Composer and, according to the fixed kind, hands the callback to one of
 * five dialog or button composables, always with changed flags from updateChangedFlags(1), then
 * returns Unit. The callback is passed on here, not called.
 */
package app.ui.screens;

import components.SharedComposables;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.support3.AppSupport;
import app.tasting.ui.CoroutineUtils;
import app.tasting2.TastingScreenKt;
import app.ui.common.AppUiUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccessPlanHandler implements Function2 {

    public final Function0 action;
    /**
     * Taken from the constructor's second int and never changed. Values 0 to 3 select a specific
     * composable, and any other value, such as 4 or -1, falls through to ConfirmDialog.
     */
    public final int kind;

    public AccessPlanHandler(int i, int i2, Function0 function0) {
        this.kind = i2;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CoroutineUtils.showLaunchButton(this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                TastingScreenKt.showDismissDialog(this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                SharedComposables.ErrorDialog(this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                AppSupport.CloseDialog(this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                AppUiUtils.ConfirmDialog(this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
