/*
 * Click action that sets three SplashViewModel flags to one of two fixed patterns, chosen by type.
 * Type 0 clears isSearching and showLoginHint and sets isFirstRun. Any other type does the
 * opposite.
 */
package app.account.ui;

import app.tasting5.SplashViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FlagResetAction implements Function0 {

    public final int type;

    public final SplashViewModel viewModel;

    public FlagResetAction(SplashViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0:
            {
            SplashViewModel model = viewModel;
        Boolean value = Boolean.FALSE;
        // One Boolean.FALSE value feeds both writes, and isFirstRun is written last.
        model.isSearching.setValue(value);
        model.showLoginHint.setValue(value);
        Boolean firstRun = Boolean.TRUE;
        model.isFirstRun.setValue(firstRun);
        return Unit.INSTANCE;
            }
        default:
            {
        SplashViewModel model = viewModel;
        // The three writes are separate setValue calls, not one atomic update. Between them, a
        // reader can see a mix of old and new values.
        Boolean value = Boolean.TRUE;
        model.isSearching.setValue(value);
        Boolean firstRun = Boolean.FALSE;
        model.isFirstRun.setValue(firstRun);
        model.showLoginHint.setValue(value);
        return Unit.INSTANCE;
            }
        }
    }
}
