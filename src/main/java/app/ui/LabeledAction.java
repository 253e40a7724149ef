/*
 * Recomposition callback that redraws ListUtils.showList with the captured label, two actions and
 * enabled flag on the Composer passed in by Compose, with the stored level appended as the last
 * argument.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.lists.ListUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledAction implements Function2 {
    public final String label;
    public final Function0 onFirst;
    public final boolean enabled;
    public final Function0 onSecond;
    public final int level;

    public LabeledAction(String label, Function0 onFirst, boolean enabled, Function0 onSecond, int index, int level) {
        this.label = label;
        this.onFirst = onFirst;
        this.enabled = enabled;
        this.onSecond = onSecond;
        this.level = level;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();

        // The flags come from the constant 1, not from level. Level travels unchanged after them
        // as a separate argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onSecond = this.onSecond;
        int level = this.level;
        ListUtils.showList(this.label, this.onFirst, this.enabled, onSecond, c, flags, level);
        return Unit.INSTANCE;
    }
}
