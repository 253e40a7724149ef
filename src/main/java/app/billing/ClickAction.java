/*
 * Handles a promo screen click: it logs a Firebase Analytics event with no parameter bundle, marks
 * the promo as shown on the view model and navigates. The order of the constructor arguments fixes
 * which of the two behaviors runs.
 */
package app.billing;

import app.tasting5.PromoViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ClickAction implements Function0 {
    public final int ordinal;
    public final NavController navController;
    public final PromoViewModel viewModel;

    /**
     * Passing the navigator first and the view model second selects ordinal 0, the buy-now path.
     */
    public ClickAction(NavController navController, PromoViewModel promoViewModel) {
        this.ordinal = 0;
        this.navController = navController;
        this.viewModel = promoViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Ordinal 0 navigates to access_plan before it marks the promo shown. Any other ordinal
        // marks the promo shown first and then navigates to main.
        switch (this.ordinal) {
            case 0:
                FirebaseAnalytics.getInstance(this.viewModel.getApplication()).logEvent("promo_buy_now", null);
                this.navController.navigate("access_plan", null, null);
                this.viewModel.markPromoShown();
                return unit;
            default:
                FirebaseAnalytics.getInstance(this.viewModel.getApplication()).logEvent("promo_explore", null);
                this.viewModel.markPromoShown();
                this.navController.navigate("main", null, null);
                return unit;
        }
    }

    /**
     * Passing the view model first selects ordinal 1, the explore path.
     */
    public ClickAction(PromoViewModel promoViewModel, NavController navController) {
        this.ordinal = 1;
        this.viewModel = promoViewModel;
        this.navController = navController;
    }
}
