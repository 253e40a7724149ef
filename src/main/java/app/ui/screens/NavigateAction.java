/*
 * Each instance is a fixed callback. Its index is final, so one object always performs the same
 * navigation step on its AccountActions. Route changes go through the static
 * AccountActions.navigateTo with the navigator as first argument, while backward steps call goBack
 * on the instance itself. Many indices share a target, so editing one case changes only that
 * index, not the others that reach the same route.
 */
package app.ui.screens;

import kotlin.Unit;
import app.navigation.AccountActions;
import kotlin.jvm.functions.Function0;

/** Navigates to a route or goes back, depending on the destination index. */
public final class NavigateAction implements Function0 {

    public final AccountActions navigator;
    /**
     * Targets by index: 0 is friends_tasting; 1 and 3 are settings; 5, 11 and 15 are my_tastings;
     * 9 is join_tasting; 10 is host_tasting; 13, 24, 25, 27 and 28 are main; 14, 20, 21, 22 and 26
     * are access_plan; 19 is intro_screen. Indices 2, 4, 6, 7, 8, 12, 16, 17, 18 and 23 go back.
     */
    public final int destinationIndex;

    public NavigateAction(AccountActions accountActions, int i) {
        this.destinationIndex = i;
        this.navigator = accountActions;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.destinationIndex) {
            case 0:
                // Routes are plain string literals repeated per case, so renaming a route means
                // editing every case that names it; main alone appears in five.
                AccountActions.navigateTo(this.navigator, "friends_tasting");
                return Unit.INSTANCE;
            case 1:
                AccountActions.navigateTo(this.navigator, "settings");
                return Unit.INSTANCE;
            case 2:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 3:
                AccountActions.navigateTo(this.navigator, "settings");
                return Unit.INSTANCE;
            case 4:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 5:
                AccountActions.navigateTo(this.navigator, "my_tastings");
                return Unit.INSTANCE;
            case 6:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 7:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 8:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 9:
                AccountActions.navigateTo(this.navigator, "join_tasting");
                return Unit.INSTANCE;
            case 10:
                AccountActions.navigateTo(this.navigator, "host_tasting");
                return Unit.INSTANCE;
            case 11:
                AccountActions.navigateTo(this.navigator, "my_tastings");
                return Unit.INSTANCE;
            case 12:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 13:
                AccountActions.navigateTo(this.navigator, "main");
                return Unit.INSTANCE;
            case 14:
                AccountActions.navigateTo(this.navigator, "access_plan");
                return Unit.INSTANCE;
            case 15:
                AccountActions.navigateTo(this.navigator, "my_tastings");
                return Unit.INSTANCE;
            case 16:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 17:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 18:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 19:
                AccountActions.navigateTo(this.navigator, "intro_screen");
                return Unit.INSTANCE;
            case 20:
                AccountActions.navigateTo(this.navigator, "access_plan");
                return Unit.INSTANCE;
            case 21:
                AccountActions.navigateTo(this.navigator, "access_plan");
                return Unit.INSTANCE;
            case 22:
                AccountActions.navigateTo(this.navigator, "access_plan");
                return Unit.INSTANCE;
            case 23:
                this.navigator.goBack();
                return Unit.INSTANCE;
            case 24:
                AccountActions.navigateTo(this.navigator, "main");
                return Unit.INSTANCE;
            case 25:
                AccountActions.navigateTo(this.navigator, "main");
                return Unit.INSTANCE;
            case 26:
                AccountActions.navigateTo(this.navigator, "access_plan");
                return Unit.INSTANCE;
            case 27:
                AccountActions.navigateTo(this.navigator, "main");
                return Unit.INSTANCE;
            case 28:
                AccountActions.navigateTo(this.navigator, "main");
                return Unit.INSTANCE;
            // Any index not listed, such as 29 or -1, goes back rather than failing, so an
            // out-of-range index is never reported as an error.
            default:
                this.navigator.goBack();
                return Unit.INSTANCE;
        }
    }
}
