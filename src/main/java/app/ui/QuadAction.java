/*
 * Recomposition callback that redraws AppUiUtils.TitledIconRow with the captured title, the boxed
 * x and y values and two actions, on the Composer passed in by Compose.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.premium.ui.AppUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuadAction implements Function2 {

    public final String title;
    public final Integer x;
    public final Integer y;
    public final Function0 action1;
    public final Function0 action2;
    public final int flags;
    public final int level;

    public QuadAction(String title, Integer x, Integer y, Function0 action1, Function0 action2, int flags, int level) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.action1 = action1;
        this.action2 = action2;
        this.flags = flags;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        Composer composer = (Composer) obj;
        ((Integer) arg1).intValue();

        // Stored flags get bit 0 set before updateChangedFlags, so 4 becomes 5. Level is passed
        // unchanged as the final argument, after the flags.
        int arg2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 action2 = this.action2;
        int level = this.level;
        AppUiUtils.TitledIconRow(this.title, this.x, this.y, this.action1, action2, composer, arg2, level);
        return Unit.INSTANCE;
    }
}
