/*
 * Pairs a MainViewModel and a callback into a composable body. It shows a sign-in section for kind
 * 0 or a privacy notice for any other kind, passing the stored flags through updateChangedFlags
 * with the lowest bit set, so flags 4 arrives as 5.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.premium.ui.AppUiUtils;
import app.tasting5.MainViewModel;
import app.util.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TastingOptionHandler implements Function2 {

    public final MainViewModel state;
    public final Function0 action;
    public final int flags;
    public final int kind;

    public TastingOptionHandler(MainViewModel mainViewModel, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.state = mainViewModel;
        this.action = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AppUiUtils.SignInSection(this.state, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // AppUtils here is app.util.AppUtils and AppUiUtils is the app.premium.ui class,
                // not the same-named classes used by other files in this package.
                AppUtils.PrivacyNotice(this.state, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
