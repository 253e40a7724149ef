/*
 * Holds two callbacks and renders one of four composables that take them as a pair: three panels
 * or screens from AppHelpers, or an ad banner from AppScreens. invoke casts its first argument to
 * Composer, passes first and then second in that order, uses updateChangedFlags(1), and returns
 * Unit.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.support.AppHelpers;
import app.ui.AppScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TastingDispatch implements Function2 {

    public final Function0 first;
    public final Function0 second;
    public final int kind;

    public TastingDispatch(Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.first = function0;
        this.second = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind comes from the fourth constructor argument. Values 0, 1 and 2 pick the AppHelpers
        // screens, and any other value shows the banner.
        switch (this.kind) {
            case 0:
                AppHelpers.showUserPanel(this.first, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                AppHelpers.showLanguageScreen(this.first, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                AppHelpers.showQuestionScreen(this.first, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                AppScreens.showAdBanner(this.first, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
