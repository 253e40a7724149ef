/*
 * Compose content slot that renders AppHelpers.SubscriptionScreen from eight values captured at
 * construction, plus the Composer it is invoked with. Nothing is computed from the fields; they
 * are forwarded in the order they are declared.
 */
package app.account.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.support.AppHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import S1.C_2;
import s9.A_2;

public final class ScreenWrapper implements Function2 {

    public final C_2 navigator;

    public final String screenTitle;

    public final Function1 onBack;

    public final Function1 onNext;

    public final A_2 onSupport;

    public final String introTitle;

    public final String footer;

    public final String buttonLabel;

    /**
     * Three of the captured Strings sit next to each other among the arguments, so mixing up their
     * order still compiles but moves the texts on screen.
     */
    public ScreenWrapper(C_2 navigator, String screenTitle, Function1 onBack, Function1 onNext, A_2 onSupport, String introTitle, String footer, String buttonLabel, int i) {
        this.navigator = navigator;
        this.screenTitle = screenTitle;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSupport = onSupport;
        this.introTitle = introTitle;
        this.footer = footer;
        this.buttonLabel = buttonLabel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or a ClassCastException
        // is thrown before SubscriptionScreen is called.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are always RecomposeScopeImplKt.updateChangedFlags(1), whatever the captured fields hold.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        String title = screenTitle;
        A_2 support = onSupport;
        String str = footer;
        String str2 = buttonLabel;
        // The composer is passed so SubscriptionScreen joins the caller's composition. Unit is
        // returned.
        AppHelpers.SubscriptionScreen(navigator, title, onBack, onNext, support, introTitle, str, str2, composer, changed);
        return Unit.INSTANCE;
    }
}
