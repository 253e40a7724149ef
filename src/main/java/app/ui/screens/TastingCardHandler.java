/*
 * Binds a MibeTraViewModel and an AccountActions into a composable body. invoke casts its first
 * argument to Composer and, according to kind, calls one of six content or settings composables
 * with both objects. It passes the stored flags, with their lowest bit set, through
 * updateChangedFlags and returns Unit.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.navigation.AccountActions;
import app.provider.FirebaseFirestoreProvider;
import app.support.AppHelpers;
import app.tasting.ui.CoroutineUtils;
import app.tasting.ui.ScreenHelper;
import app.tasting2.TastingScreenKt;
import app.tasting5.MibeTraViewModel;
import app.ui.common.AppUiUtils;
import kotlin.jvm.functions.Function2;

public final class TastingCardHandler implements Function2 {

    public final MibeTraViewModel repository;
    public final AccountActions navigator;
    /**
     * Stored from the third constructor argument and sent as flags | 1 on every call, so 0 becomes
     * 1 and 6 becomes 7. The lowest bit of the value handed to updateChangedFlags is therefore
     * always set.
     */
    public final int flags;
    public final int kind;

    public TastingCardHandler(MibeTraViewModel mibeTraViewModel, AccountActions accountActions, int i, int i2) {
        this.kind = i2;
        this.repository = mibeTraViewModel;
        this.navigator = accountActions;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 4 select specific composables; 5 and every unlisted value go to
        // SettingsScreen.
        switch (this.kind) {
            case 0:
                AppHelpers.ContentScreen(this.repository, this.navigator, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                FirebaseFirestoreProvider.showProviderList(this.repository, this.navigator, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                ScreenHelper.renderContainer(this.repository, this.navigator, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                CoroutineUtils.showTastingSection(this.repository, this.navigator, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                TastingScreenKt.showMainContent(this.repository, this.navigator, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                AppUiUtils.SettingsScreen(this.repository, this.navigator, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
