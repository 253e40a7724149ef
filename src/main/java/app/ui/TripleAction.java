/*
 * Recomposition callback that redraws ToolbarContent.showToolbar with three captured Integer
 * values on the Composer that Compose passes in.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.toolbar.ToolbarContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TripleAction implements Function2 {
    public final Integer first;
    public final Integer second;
    public final Integer third;
    public final int flags;
    public final int level;

    public TripleAction(Integer first, Integer second, Integer third, int flags, int level) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.level = level;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();

        // Stored flags get bit 0 set before updateChangedFlags, so 0 is sent as 1. Level follows
        // the flags unchanged as the last argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Integer third = this.third;
        int level = this.level;
        ToolbarContent.showToolbar(this.first, this.second, third, c, flags, level);
        return Unit.INSTANCE;
    }
}
