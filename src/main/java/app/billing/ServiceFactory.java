/*
 * Creates a service object for the app, chosen by ordinal: 0 gives a TastingRepository, 1 a
 * TastingManager, 2 a TastingDataFetcher, and any other value a LocalDataStore.
 */
package app.billing;

import com.bravavex.mibetra.MibeTraApp;

import app.user.TastingRepository;

import app.tasting4.TastingManager;

import tasting.TastingDataFetcher;

import app.local.LocalDataStore;

import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0 {
    public final MibeTraApp app;
    public final int ordinal;

    public ServiceFactory(MibeTraApp mibeTraApp, int i) {
        this.ordinal = i;
        this.app = mibeTraApp;
    }

    @Override
    public final Object invoke() {
        // Each call constructs a new instance; nothing is cached here.
        switch (this.ordinal) {
            case 0:
                return new TastingRepository(this.app);
            case 1:
                return new TastingManager(this.app);
            case 2:
                return new TastingDataFetcher(this.app);
            default:
                return new LocalDataStore(this.app);
        }
    }
}
