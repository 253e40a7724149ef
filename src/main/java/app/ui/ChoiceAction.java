/*
 * Recomposition callback for an icon button. Compose calls invoke with a Composer, and kind picks
 * which AppUtils button is redrawn with the captured first value and callback. Kind 0 draws
 * SecondaryIconButton, and every other kind draws PrimaryIconButton.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.util3.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChoiceAction implements Function2 {
    public final int kind;
    public final int first;
    public final Function1 callback;
    public final int count;

    public ChoiceAction(int first, Function1 callback, int count, int kind) {
        this.kind = kind;
        this.first = first;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int index = this.kind;
        // The cast of changed below throws ClassCastException unless Compose passes an Integer.
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        switch (index) {
            case 0:
                // OR-ing with 1 sets the lowest bit of the stored count before updateChangedFlags
                // rewrites it, so a count of 6 is passed in as 7.
                int forcedFlags = this.count | 1;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
                AppUtils.SecondaryIconButton(this.first, this.callback, c, changedBits);
                return Unit.INSTANCE;
            default:
                int defaultFlags = this.count | 1;
                int changedBits2 = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
                AppUtils.PrimaryIconButton(this.first, this.callback, c, changedBits2);
                return Unit.INSTANCE;
        }
    }
}
