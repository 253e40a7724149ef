package app.account.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.support3.AppSupport;
import app.tasting5.MibeTraViewModel;
import app.mibetra.ui.UiHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import S1.C_2;
import s9.A_2;

/**
 * Content slot whose shape is fixed by the constructor. The Boolean constructor sets type 0 and
 * renders UiHelpers.SignInScreen; the MibeTraViewModel constructor sets type 1 and renders
 * AppSupport.TastingScreen.
 */
public final class ComposeUpdateWrapper implements Function2 {

    public final int type;

    public final C_2 navigator;

    /**
     * The runtime types of isPro and loggedInState match the type set beside them, so invoke casts
     * them without a check.
     */
    public final Object isPro;

    public final int changed;

    public final Object loggedInState;

    public final Function0 viewModel;

    public final int defaults;

    public ComposeUpdateWrapper(C_2 navigator, MibeTraViewModel isPro, int changed, Function1 loggedInState, Function0 viewModel, int defaults) {
        this.type = 1;
        this.navigator = navigator;
        this.isPro = isPro;
        this.changed = changed;
        this.loggedInState = loggedInState;
        this.viewModel = viewModel;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (type) {
            case 0:
            {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // With changed 2, the flags come from RecomposeScopeImplKt.updateChangedFlags(3); defaults is passed through as is.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            A_2 state = (A_2) this.loggedInState;
            int intValue = defaults;
            UiHelpers.SignInScreen(navigator, (Boolean) this.isPro, this.viewModel, state, composer, flags, intValue);
            return Unit.INSTANCE;
            }
            default:
            {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // Here defaults, not changed, is OR'd with 1. changed goes to TastingScreen as an
            // ordinary argument, so defaults 4 gives RecomposeScopeImplKt.updateChangedFlags(5).
            int flags = RecomposeScopeImplKt.updateChangedFlags(defaults | 1);
            MibeTraViewModel model = (MibeTraViewModel) this.isPro;
            Function1 handler = (Function1) this.loggedInState;
            Function0 action = this.viewModel;
            AppSupport.TastingScreen(navigator, model, this.changed, handler, action, composer, flags);
            return Unit.INSTANCE;
            }
        }
    }

    public ComposeUpdateWrapper(C_2 navigator, Boolean isPro, Function0 viewModel, A_2 loggedInState, int changed, int defaults) {
        this.type = 0;
        this.navigator = navigator;
        this.isPro = isPro;
        this.viewModel = viewModel;
        this.loggedInState = loggedInState;
        this.changed = changed;
        this.defaults = defaults;
    }
}
