/*
 * Function that returns an Integer unchanged or negated, depending on SplashViewModel.isSearching,
 * which is read on every call. Type 0 negates when isSearching is false, and any other type
 * negates when it is true. For example, with isSearching true, 5 gives 5 for type 0 and -5 for the
 * others.
 */
package app.account.ui;

import app.tasting5.SplashViewModel;
import kotlin.jvm.functions.Function1;

public final class NegateIfFlagLambda implements Function1 {

    public final int type;

    public final SplashViewModel viewModel;

    public NegateIfFlagLambda(SplashViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        int intValue = (Integer) obj;
        switch (type) {
            case 0:
        // Negating Integer.MIN_VALUE overflows and returns Integer.MIN_VALUE again.
        return !((Boolean) viewModel.isSearching.getValue()).booleanValue() ? -intValue : intValue;
        default:
        return ((Boolean) viewModel.isSearching.getValue()).booleanValue() ? -intValue : intValue;
        }
    }
}
