/*
 * Turns a stored AccountActions into a composable body. invoke casts its first argument to
 * Composer and, according to kind, renders one of eleven screen or section composables with that
 * same AccountActions, always passing updateChangedFlags(1) and returning Unit. Kind comes from
 * the constructor's third argument and never changes, so an instance always draws the same screen.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.account.AccountScreens;
import app.list.ListUtils;
import app.navigation.AccountActions;
import app.provider.FirebaseFirestoreProvider;
import app.tasting.ui.CoroutineUtils;
import app.ui.AppScreens;
import app.ui.common.AppUiUtils;
import app.util2.AppUtils;
import billing.AccountListComposables;
import kotlin.jvm.functions.Function2;

public final class ScreenActionHandler implements Function2 {

    /**
     * Shared by every branch; each composable receives this same reference.
     */
    public final AccountActions screen;
    public final int kind;

    public ScreenActionHandler(AccountActions screen, int i, int i2) {
        this.kind = i2;
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 9 each map to one composable. The value 10 and any other unlisted value,
        // negatives included, fall through to WelcomeRoute.
        switch (this.kind) {
            case 0:
                AppUtils.showNavigationBar(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                AccountScreens.showAccountScreen(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                FirebaseFirestoreProvider.showProviderScreen(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                CoroutineUtils.showAccountSection(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                // Written fully qualified because the simple name AppUtils in this file already
                // means app.util2.AppUtils, which kinds 0 and 8 use; these are two different
                // classes.
                app.support2.AppUtils.settingsScreen(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                AccountListComposables.showAccountList(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                Q3.e.ImageContent(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                ListUtils.showAccountActions(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                AppUtils.showAboutScreen(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                AppUiUtils.AccountScreen(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                AppScreens.WelcomeRoute(this.screen, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
