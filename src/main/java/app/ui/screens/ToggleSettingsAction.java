/*
 * Compose content callback with no mode. invoke always forwards the stored Function0 and the four
 * booleans, in constructor order, to AppUtils.showDismissableDialog along with the composer and
 * updateChangedFlags(1).
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import app.util2.AppUtils;

import kotlin.Unit;

public final class ToggleSettingsAction implements Function2 {
    public final Function0 action;
    public final boolean option1;
    public final boolean option2;
    public final boolean option3;
    public final boolean option4;

    public ToggleSettingsAction(Function0 action,
            boolean option1,
            boolean option2,
            boolean option3,
            boolean option4,
            int flags) {
        this.action = action;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // p2 must be a non-null Integer because the getClass call on the next line throws on null.
        // Its value is not otherwise used.
        M.o_2 varComposer1 = (M.o_2) p1;
        ((Integer) p2).getClass();
        AppUtils.showDismissableDialog(action, option1, option2, option3, option4, varComposer1, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.a;
    }
}
