/*
 * Compose content callback that shows a nickname dialog for a string key, with a Function1
 * callback and a Function0 action. Mode 0 routes to AppUiUtils.NicknameDialog and any other value
 * to AppUtils.NicknameDialog. Both take the same argument list.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.premium.ui.AppUiUtils;

import app.util3.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class KeyedSettingsAction implements Function2 {
    public final int mode;
    public final String key;
    public final Function1 callback;
    public final Function0 action;

    public KeyedSettingsAction(String key, Function1 callback, Function0 action, int flags, int mode) {
        this.mode = mode;
        this.key = key;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        int mode = this.mode;
        // The cast throws ClassCastException unless p1 is a Composer. The getClass call on p2
        // throws if p2 is null, and its Integer value is otherwise ignored.
        androidx.compose.runtime.Composer varComposer0 = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        switch (mode) {
            case 0:
                // updateChangedFlags(1) is the same in both branches, so only the target class
                // differs.
                AppUiUtils.NicknameDialog(key, callback, action, varComposer0, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                AppUtils.NicknameDialog(key, callback, action, varComposer0, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }

        return Unit.INSTANCE;
    }
}
