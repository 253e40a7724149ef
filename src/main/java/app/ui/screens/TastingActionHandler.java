/*
 * Wraps a label, a callback and an int of flags as a composable body that renders one of three
 * action button or label composables. The constructor overload chosen fixes kind, and the
 * overloads differ only in argument order.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.list.ListUtils;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TastingActionHandler implements Function2 {

    public final String label;
    public final Function0 action;
    public final int flags;
    public final int kind;

    /**
     * Argument order (int, Function0, String) sets kind 1, (int, String, Function0, int) sets kind
     * 2, and (int, Function0, String, int) sets kind 0. Swapping the String and Function0 in a
     * four-argument call therefore changes which composable is drawn.
     */
    public TastingActionHandler(int i, Function0 function0, String str) {
        this.kind = 1;
        this.label = str;
        this.action = function0;
        this.flags = i;
    }

    public TastingActionHandler(int i, String str, Function0 function0, int i2) {
        this.kind = 2;
        this.flags = i;
        this.label = str;
        this.action = function0;
    }

    public TastingActionHandler(int i, Function0 function0, String str, int i2) {
        this.kind = 0;
        this.flags = i;
        this.action = function0;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ListUtils.showActionButton(this.flags, RecomposeScopeImplKt.updateChangedFlags(7), (Composer) obj, this.action, this.label);
                return Unit.INSTANCE;
            case 1:
                // Kinds 0 and 2 pass flags unchanged plus a separate updateChangedFlags(7). This
                // branch instead folds flags into the changed value, so flags 6 becomes
                // updateChangedFlags(7).
                ListUtils.showActionLabel(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), (Composer) obj, this.action, this.label);
                return Unit.INSTANCE;
            default:
                AppUtils.showActionButton(this.flags, RecomposeScopeImplKt.updateChangedFlags(7), (Composer) obj, this.action, this.label);
                return Unit.INSTANCE;
        }
    }
}
