/*
 * Binds a MibeTraViewModel, an AccountActions and a Compose State into a no-argument callback. On
 * each call it forwards all three unchanged to navigateToTastingNote, bindProviderState,
 * submitTastingNote, bindTastingState or shareTastingNote. The target is fixed by kind at
 * construction, and blocks of kind values share one helper, so many kinds behave the same.
 */
package app.ui.screens;

import kotlin.Unit;
import app.navigation.AccountActions;
import app.provider.FirebaseFirestoreProvider;
import app.support.AppHelpers;
import app.tasting.ui.CoroutineUtils;
import app.tasting.ui.ScreenHelper;
import app.tasting2.TastingScreenKt;
import app.tasting5.MibeTraViewModel;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {

    public final MibeTraViewModel viewModel;
    public final AccountActions navigator;
    /**
     * The same State object is passed on every call, so a helper can read its current value rather
     * than a snapshot taken at construction.
     */
    public final androidx.compose.runtime.State tasting;
    public final int kind;

    public ViewModelAction(MibeTraViewModel mibeTraViewModel, AccountActions accountActions, androidx.compose.runtime.State mutableState, int i) {
        this.kind = i;
        this.viewModel = mibeTraViewModel;
        this.navigator = accountActions;
        this.tasting = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 call navigateToTastingNote, 4 to 7 bindProviderState, 8 to 11
        // submitTastingNote, and 12 to 15 bindTastingState. Kinds 16 to 18 and every other value
        // call shareTastingNote.
        switch (this.kind) {
            case 0:
                AppHelpers.navigateToTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 1:
                AppHelpers.navigateToTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 2:
                AppHelpers.navigateToTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 3:
                AppHelpers.navigateToTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 4:
                // Provider binding comes from FirebaseFirestoreProvider and tasting binding from
                // CoroutineUtils, though both take the same three arguments in the same order.
                FirebaseFirestoreProvider.bindProviderState(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 5:
                FirebaseFirestoreProvider.bindProviderState(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 6:
                FirebaseFirestoreProvider.bindProviderState(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 7:
                FirebaseFirestoreProvider.bindProviderState(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 8:
                ScreenHelper.submitTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 9:
                ScreenHelper.submitTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 10:
                ScreenHelper.submitTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 11:
                ScreenHelper.submitTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 12:
                CoroutineUtils.bindTastingState(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 13:
                CoroutineUtils.bindTastingState(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 14:
                CoroutineUtils.bindTastingState(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 15:
                CoroutineUtils.bindTastingState(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 16:
                TastingScreenKt.shareTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 17:
                TastingScreenKt.shareTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            case 18:
                TastingScreenKt.shareTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
            // Every unlisted kind lands here, so a value such as 20 or -1 still calls
            // shareTastingNote rather than failing.
            default:
                TastingScreenKt.shareTastingNote(this.viewModel, this.navigator, this.tasting);
                return Unit.INSTANCE;
        }
    }
}
