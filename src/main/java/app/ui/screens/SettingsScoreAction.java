package app.ui.screens;

import app.tasting5.MibeTraViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback; mode selects the work, and invoke always returns Unit.
 */
public final class SettingsScoreAction implements Function0 {
    public final int mode;
    public final androidx.navigation.NavController analytics;
    public final MibeTraViewModel repository;

    public SettingsScoreAction(MibeTraViewModel repository, androidx.navigation.NavController analytics, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.analytics = analytics;
    }

    @Override
    public java.lang.Object invoke() {
        // Modes 0 and 1 behave identically; every other mode resets flags and logs access_plan
        // instead.
        switch (mode) {
            case 0:
                repository.loadData();
                analytics.navigate("settings/score");
                break;
            case 1:
                repository.loadData();
                analytics.navigate("settings/score");
                break;
            default:
                repository.resetFlags();
                analytics.navigate("access_plan");
                break;
        }
        return Unit.INSTANCE;
    }
}
