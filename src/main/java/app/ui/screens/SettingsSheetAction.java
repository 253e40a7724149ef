/*
 * Compose content callback that renders the view model either as a panel or as a sheet. Mode 0
 * uses PanelScreens.viewModelPanel, and any other mode uses SheetScreens.viewModelSheet. Both get
 * the same repository, composer and updateChangedFlags(1).
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.tasting5.MibeTraViewModel;

import panels.PanelScreens;

import sheets.SheetScreens;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsSheetAction implements Function2 {
    public final MibeTraViewModel repository;
    public final int mode;

    public SettingsSheetAction(MibeTraViewModel repository, int flags, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        int mode = this.mode;
        // The cast throws ClassCastException if p1 is not an M.o_2. p2 must also be a non-null
        // Integer before anything renders.
        M.o_2 varComposer0 = (M.o_2) p1;
        ((Integer) p2).getClass();
        switch (mode) {
            case 0:
                PanelScreens.viewModelPanel(repository, varComposer0, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                SheetScreens.viewModelSheet(repository, varComposer0, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.a;
    }
}
