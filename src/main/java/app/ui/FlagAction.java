/*
 * Compose calls invoke with a Composer and an Integer. The stored level, with its lowest bit set,
 * goes through updateChangedFlags and becomes the flags argument of the toggle button call, after
 * the captured values.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.util3.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that redraws AppUtils.IconToggleButton with the captured flag, x, y and
 * action.
 */
public final class FlagAction implements Function2 {
    public final boolean flag;
    public final int x;
    public final int y;
    public final Function2 action;
    public final int level;

    public FlagAction(boolean flag, int x, int y, Function2 action, int level) {
        this.flag = flag;
        this.x = x;
        this.y = y;
        this.action = action;
        this.level = level;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();

        // A level of 4 is passed to updateChangedFlags as 5. A level that already has bit 0 set,
        // such as 5, stays 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.level | 1);
        int y = this.y;
        AppUtils.IconToggleButton(this.flag, this.x, y, this.action, c, flags);
        return Unit.INSTANCE;
    }
}
