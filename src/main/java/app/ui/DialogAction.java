/*
 * Recomposition callback that redraws AppUtils.showFlavorSelector with the captured code, text,
 * action and enabled flag on the Composer that Compose passes in.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.selectors.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogAction implements Function2 {
    public final int code;
    public final String text;
    public final Function0 action;
    public final boolean enabled;

    public DialogAction(int code, String text, Function0 action, boolean enabled, int extra) {
        this.code = code;
        this.text = text;
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        Composer composer = (Composer) obj;
        ((Integer) arg1).intValue();

        // The changed bits come from the constant 1 rather than from any stored field, so every
        // redraw hands showFlavorSelector the same flags.
        int arg2 = RecomposeScopeImplKt.updateChangedFlags(1);

        Function0 action = this.action;
        boolean enabled = this.enabled;
        AppUtils.showFlavorSelector(this.code, this.text, action, enabled, composer, arg2);
        return Unit.INSTANCE;
    }
}
