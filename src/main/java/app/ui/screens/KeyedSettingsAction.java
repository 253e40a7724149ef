package app.ui.screens;

import app.premium.ui.AppUiUtils;

import app.util3.AppUtils;

import f9.Function0;

import f9.Function1;

import f9.Function2;

import R8.Unit;

public final class KeyedSettingsAction implements Function2 {
    public final int mode;
    public final String key;
    public final Function1 callback;
    public final Function0 action;

    /**
     * flags is not stored; mode alone decides which dialog is used.
     */
    public KeyedSettingsAction(String key, Function1 callback, Function0 action, int flags, int mode) {
        this.mode = mode;
        this.key = key;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        int mode = this.mode;
        M.o_2 varComposer0 = (M.o_2) p1;
        ((Integer) p2).getClass();
        // Mode 0 and every other mode call same-named NicknameDialog methods in two different
        // utility classes, with identical arguments.
        switch (mode) {
            case 0:
                AppUiUtils.NicknameDialog(key, callback, action, varComposer0, M.b_2.y(1));
                break;
            default:
                AppUtils.NicknameDialog(key, callback, action, varComposer0, M.b_2.y(1));
                break;
        }

        return Unit.a;
    }
}
