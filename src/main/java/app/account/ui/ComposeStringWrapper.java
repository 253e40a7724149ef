/*
 * Compose content slot that renders AppUiUtils.TripleTextRow with the three captured strings and
 * the highlighted flag. It is invoked with a Composer. The captured ints travel with the call:
 * changed becomes the recompose flags, and defaults goes through as the last argument.
 */
package app.account.ui;

import app.premium.ui.AppUiUtils;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ComposeStringWrapper implements Function2 {

    public final String label;

    public final String mediumText;

    public final String largeText;

    public final boolean highlighted;

    public final int changed;

    public final int defaults;

    /**
     * The two ints come first in this constructor but last in the TripleTextRow call, so callers
     * must not mix up the argument order.
     */
    public ComposeStringWrapper(int changed, int defaults, String label, String mediumText, String largeText, boolean highlighted) {
        this.label = label;
        this.mediumText = mediumText;
        this.largeText = largeText;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
            // The first argument must be a Composer. The second is cast to Integer and then
            // ignored. A wrong type in either throws ClassCastException before anything renders.
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // Only the lowest bit is forced on: changed 6 and changed 7 both give RecomposeScopeImplKt.updateChangedFlags(7).
            // defaults passes unchanged.
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            boolean flag = highlighted;
            int intValue = defaults;
            // The composer is passed through so TripleTextRow renders in the caller's composition.
            // Unit is returned.
            AppUiUtils.TripleTextRow(label, mediumText, largeText, flag, composer, flags, intValue);
            return Unit.INSTANCE;
    }
}
