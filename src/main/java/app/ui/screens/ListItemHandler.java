/*
 * Renders one of three composables that all take the same MainViewModel, chosen by the kind given
 * as the constructor's third argument. invoke casts its first argument to Composer, always passes
 * updateChangedFlags(1), and returns Unit.
 */
package app.ui.screens;

import components.SharedComposables;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.tasting.ui.ScreenHelper;
import app.tasting5.MainViewModel;
import app.util.AppUtils;
import kotlin.jvm.functions.Function2;

public final class ListItemHandler implements Function2 {

    public final MainViewModel state;
    public final int kind;

    public ListItemHandler(MainViewModel mainViewModel, int i, int i2) {
        this.kind = i2;
        this.state = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 shows the panel and kind 1 the screen content. Every other value, such as 2 or
        // -1, shows the guest session dialog.
        switch (this.kind) {
            case 0:
                ScreenHelper.showPanel(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                AppUtils.ScreenContent(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                SharedComposables.GuestSessionDialog(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
