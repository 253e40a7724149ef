/*
 * A stored callback that, when invoked, passes its fixed WineDataInstance to selectItem on the
 * stored MibeTraViewModel. Every kind value, including the default branch, follows this same path
 * and returns Unit.
 */
package app.ui.screens;

import kotlin.Unit;
import app.tasting3.WineDataInstance;
import app.tasting5.MibeTraViewModel;
import kotlin.jvm.functions.Function0;

public final class GuestListAction implements Function0 {

    public final MibeTraViewModel repository;
    public final WineDataInstance guest;
    /**
     * Only selects a switch branch, and both branches match, so any int gives the same result.
     */
    public final int kind;

    public GuestListAction(MibeTraViewModel mibeTraViewModel, WineDataInstance wineDataInstance, int i) {
        this.kind = i;
        this.repository = mibeTraViewModel;
        this.guest = wineDataInstance;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.repository.selectItem(this.guest);
                return Unit.INSTANCE;
            default:
                this.repository.selectItem(this.guest);
                return Unit.INSTANCE;
        }
    }
}
