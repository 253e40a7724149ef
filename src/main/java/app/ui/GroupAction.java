/*
 * Recomposition callback shared by several tasting-list composables. Kind selects which AppSupport
 * list function is redrawn. Each branch passes the same captured view model, callback and flags on
 * the Composer that Compose supplies, and each sets bit 0 of the flags before updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.tasting5.MibeTraViewModel;
import app.support3.AppSupport;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupAction implements Function2 {
    public final int kind;
    public final MibeTraViewModel target;
    public final Function1 callback;
    public final int flags;

    /**
     * The constructor takes kind last, although the field is assigned first, so callers must pass
     * it in the fourth position.
     */
    public GroupAction(MibeTraViewModel target, Function1 callback, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int id = this.kind;
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        // Kind 0 draws ExtendedTastingList, 1 MediumTastingList, 2 ShortTastingList, 3
        // TastingCategoryList and 4 LongTastingList. Kind 5 and any other value, negative ones
        // included, fall through to TastingStepList, so an out-of-range kind still draws a list
        // rather than failing.
        switch (id) {
            case 0:
                // Stored flags of 2 become 3 here before updateChangedFlags.
                int changedBits0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppSupport.ExtendedTastingList(this.target, this.callback, c, changedBits0);
                return Unit.INSTANCE;
            case 1:
                int changedBits1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppSupport.MediumTastingList(this.target, this.callback, c, changedBits1);
                return Unit.INSTANCE;
            case 2:
                int changedBits2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppSupport.ShortTastingList(this.target, this.callback, c, changedBits2);
                return Unit.INSTANCE;
            case 3:
                int changedBits3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppSupport.TastingCategoryList(this.target, this.callback, c, changedBits3);
                return Unit.INSTANCE;
            case 4:
                int changedBits4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppSupport.LongTastingList(this.target, this.callback, c, changedBits4);
                return Unit.INSTANCE;
            default:
                int changedBits5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppSupport.TastingStepList(this.target, this.callback, c, changedBits5);
                return Unit.INSTANCE;
        }
    }
}
