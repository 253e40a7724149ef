/*
 * Compose content callback that forwards three Function0 callbacks to one of two composables. Mode
 * 0 renders DialogScreens.actionsDialog, and any other value renders PanelScreens.actionsPanel.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import dialogs.DialogScreens;

import panels.PanelScreens;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChainedSettingsAction implements Function2 {
    public final int mode;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;

    public ChainedSettingsAction(Function0 first, Function0 second, Function0 third, int flags, int mode) {
        this.mode = mode;

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        int mode = this.mode;
        // p1 must be a Composer and p2 a non-null Integer, or the cast or the getClass call on the
        // next line throws. The Integer's value is never used.
        androidx.compose.runtime.Composer varComposer0 = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        switch (mode) {
            case 0:
                // Both branches pass updateChangedFlags(1), so the two targets get the same
                // arguments and differ only in which function is called.
                DialogScreens.actionsDialog(first, second, third, varComposer0, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                PanelScreens.actionsPanel(first, second, third, varComposer0, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }

        return Unit.a;
    }
}
