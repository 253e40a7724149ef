/*
 * Raises a tasting's group limit by delta on one of two view models. It then clears two boolean
 * flags and logs an analytics event for the step size. Kind 0 uses a ProductViewModel, and any
 * other kind uses a TastingViewModel2.
 */
package app.tasting5;

import analytics.Analytics;
import kotlin.Unit;
import app.tasting4.Tasting;

import kotlin.jvm.functions.Function0;

public final class GroupExpandedAction implements Function0 {
    public final androidx.lifecycle.AndroidViewModel viewModel;
    public final int delta;
    public final int kind;

    public GroupExpandedAction(androidx.lifecycle.AndroidViewModel productViewModel, int i, int kind) {
        this.kind = kind;
        viewModel = productViewModel;
        delta = i;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 takes the product path. Every other kind falls through to the tasting path
        // below.
        switch(kind) {
            case 0:
                ProductViewModel productViewModel = (ProductViewModel) this.viewModel;
                Tasting productTasting = (Tasting)productViewModel.getProductState().getValue();
                // The Tasting object held by the state is changed in place, and no new value is
                // set on the state. With a limit of 20 and a delta of 10, the new limit is 30.
                productTasting.setGroupLimit(((Tasting)productViewModel.getProductState().getValue()).getGroupLimit() + this.delta);
                productViewModel.getSuccessState().setValue(false);
                productViewModel.getAddingState().setValue(false);
                // Only deltas of 10, 100 and 1000 have their own events. Any other delta, such as
                // 50, is logged as the 10 event.
                switch(this.delta) {
                    case 10:
                        Analytics.getInstance().log("FT_group_expanded_10");
                        break;
                    case 100:
                        Analytics.getInstance().log("FT_group_expanded_100");
                        break;
                    case 1000:
                        Analytics.getInstance().log("FT_group_expanded_1000");
                        break;
                    default:
                        Analytics.getInstance().log("FT_group_expanded_10");
                }

                return Unit.INSTANCE;
        }
        // Any kind other than 0 casts the view model to TastingViewModel2, so a view model of
        // another type throws ClassCastException here.
        TastingViewModel2 tastingViewModel2 = (TastingViewModel2) this.viewModel;
        Tasting selected = (Tasting)tastingViewModel2.getSelectedTastingState().getValue();
        // Changes the selected Tasting in place. As on the product path, its group limit goes up
        // by delta.
        selected.setGroupLimit(((Tasting)tastingViewModel2.getSelectedTastingState().getValue()).getGroupLimit() + this.delta);
        tastingViewModel2.getShowExport().setValue(false);
        tastingViewModel2.isUploading().setValue(false);
        // The event is picked in the same way as on the product path, with unknown deltas logged
        // as the 10 event.
        switch(this.delta) {
            case 10:
                Analytics.getInstance().log("FT_group_expanded_10");
                break;
            case 100:
                Analytics.getInstance().log("FT_group_expanded_100");
                break;
            case 1000:
                Analytics.getInstance().log("FT_group_expanded_1000");
                break;
            default:
                Analytics.getInstance().log("FT_group_expanded_10");
        }

        return Unit.INSTANCE;
    }
}
