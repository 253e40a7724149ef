package app.ui.screens;

import app.tasting5.MibeTraViewModel;

import R8.Unit;

import f9.Function0;

/**
 * Zero-argument callback; mode selects the work, and invoke always returns Unit.
 */
public final class SettingsScoreAction implements Function0 {
    public final int mode;
    public final S1.C_2 analytics;
    public final MibeTraViewModel repository;

    public SettingsScoreAction(MibeTraViewModel repository, S1.C_2 analytics, int mode) {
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
                S1.C_2.k(analytics, "settings/score");
                break;
            case 1:
                repository.loadData();
                S1.C_2.k(analytics, "settings/score");
                break;
            default:
                repository.resetFlags();
                S1.C_2.k(analytics, "access_plan");
                break;
        }
        return Unit.a;
    }
}
