/*
 * Compose content callback that renders one of three composables from a modifier int and three
 * untyped fields, cast per mode in invoke. Mode 0 calls O3.u_2.f with a Function1 and two
 * Function0 values, and mode 1 calls AppUtils.showInfoCard with three strings. Any other mode
 * calls SharedComposables.ActionRow with two strings and a Function0.
 */
package app.ui.screens;

import components.SharedComposables;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.util2.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsDialogAction implements Function2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int modifier;

    /**
     * This constructor always produces mode 2. It stores text2 in third and onDismiss in second,
     * which matches the order the ActionRow branch reads them: first, third, then second.
     */
    public SettingsDialogAction(int modifier, String text1, String text2, Function0 onDismiss, int flags) {
        this.mode = 2;
        this.modifier = modifier;
        this.first = text1;
        this.third = text2;
        this.second = onDismiss;
    }

    /**
     * The caller chooses the mode here, so the objects passed must match the casts in that mode's
     * branch, or invoke throws ClassCastException.
     */
    public SettingsDialogAction(int modifier, Object first, Object second, Object third, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (mode) {
            case 0:
                M.o_2 varComposer0 = (M.o_2) p1;
                ((Integer) p2).getClass();
                O3.u_2.f(modifier, (Function1) first, (Function0) second, (Function0) third, varComposer0, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                M.o_2 varComposer1 = (M.o_2) p1;
                ((Integer) p2).getClass();
                // Each branch passes its own constant to updateChangedFlags: 1 in mode 0, 3079
                // here, and 55 in the default branch.
                int intValue1 = RecomposeScopeImplKt.updateChangedFlags(3079);
                AppUtils.showInfoCard(modifier, (String) first, (String) second, (String) third, varComposer1, intValue1);
                break;
            default:
                M.o_2 varComposer2 = (M.o_2) p1;
                ((Integer) p2).getClass();
                SharedComposables.ActionRow(modifier, (String) first, (String) third, (Function0) second, varComposer2, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
        }
        return Unit.a;
    }
}
