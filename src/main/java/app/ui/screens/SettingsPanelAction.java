/*
 * Compose content callback with three constructors. Each fixes a mode and fills the shared source,
 * data and index fields with different types, which invoke casts back. Mode 0 passes a
 * TastingViewModel3 and an S1.C_2 to O3.u_2.b. Mode 1 passes index, a HashMap and an
 * AccountViewModel to AccountScreens.accountDataSection. Mode 2 passes an S1.C_2 and a string to
 * b_2.c.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.HashMap;

import app.tasting.ui.AccountScreens;

import app.tasting5.AccountViewModel;

import app.tasting5.TastingViewModel3;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsPanelAction implements Function2 {
    public final int mode;
    public final Object source;
    public final Object data;
    public final int index;

    public SettingsPanelAction(int index, HashMap userData, AccountViewModel viewModel, int flags) {
        this.mode = 1;
        this.index = index;
        // Mode 1 stores the map in data and the view model in source, which is the reverse of the
        // order they appear as parameters.
        this.data = userData;
        this.source = viewModel;
    }

    public SettingsPanelAction(TastingViewModel3 viewModel, S1.C_2 account, int index) {
        this.mode = 0;
        // Mode 0 puts the view model in data and the account in source. Its index is later ORed
        // with 1 to form the changed flags.
        this.data = viewModel;
        this.source = account;
        this.index = index;
    }

    /**
     * Sets mode 2. flags is dropped, and index is passed last, after the RecomposeScopeImplKt.updateChangedFlags(1) value.
     */
    public SettingsPanelAction(int flags, int index, S1.C_2 source, String data) {
        this.mode = 2;
        this.source = source;
        this.data = data;
        this.index = index;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        int mode = this.mode;
        M.o_2 varComposer0 = (M.o_2) p1;
        // p2 is cast once before the switch, so a non-Integer p2 fails with ClassCastException
        // before any branch runs.
        Integer intObject0 = (Integer) p2;
        switch (mode) {
            case 0:
                intObject0.intValue();
                // With index 4 the flags argument is updateChangedFlags(5), since 4 | 1 = 5.
                O3.u_2.b((TastingViewModel3) data,
                        (S1.C_2) source,
                        varComposer0,
                        RecomposeScopeImplKt.updateChangedFlags(index | 1));
                break;
            case 1:
                intObject0.getClass();
                // Mode 1 does not use index for the flags. It passes index as the first argument
                // and uses the fixed 7 for the flags.
                AccountScreens.accountDataSection(index,
                        (HashMap) data,
                        (AccountViewModel) source,
                        varComposer0,
                        RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            default:
                intObject0.getClass();
                String field = (String) data;
                // The cast string goes through without a null check, so a null data field reaches
                // the call as null.
                android.support.v4.media.session.b_2.c((S1.C_2) source,
                        field,
                        varComposer0,
                        RecomposeScopeImplKt.updateChangedFlags(1),
                        index);
                break;
        }
        return Unit.a;
    }
}
