/*
 * Click action on a MibeTraViewModel and a NavController. One path calls loadData and then
 * navigates to the settings/score route. The other calls resetFlags and then navigates to
 * access_plan.
 */
package app.ui.screens;

import app.tasting5.MibeTraViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SettingsScoreAction implements Function0 {
    public final int mode;
    public final androidx.navigation.NavController navController;
    public final MibeTraViewModel viewModel;

    public SettingsScoreAction(MibeTraViewModel viewModel, androidx.navigation.NavController navController, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public java.lang.Object invoke() {
        // Modes 0 and 1 behave identically; every other mode resets flags and navigates to access_plan
        // instead.
        switch (mode) {
            case 0:
                // loadData is called before navigate, so whatever it sets synchronously is in
                // place when the destination is requested.
                viewModel.loadData();
                // If the route is not in the navigation graph, NavController.navigate throws
                // IllegalArgumentException.
                navController.navigate("settings/score");
                break;
            case 1:
                viewModel.loadData();
                navController.navigate("settings/score");
                break;
            default:
                viewModel.resetFlags();
                navController.navigate("access_plan");
                break;
        }
        return Unit.INSTANCE;
    }
}
