/*
 * Click action that acts on a TastingViewModel3, chosen by mode. Modes 0 to 3 close the filter
 * panel and 4 to 6 close the search panel. Mode 7 hands TRUE to isFilterPanelOpenHolder, mode 8
 * opens search, mode 9 starts a request for the current tasting, and mode 10 hands FALSE to
 * isRefreshingHolder. Mode 9 builds a mode 11 instance as the request's callback, and mode 11
 * lands in the default branch together with every unlisted mode.
 */
package app.ui.screens;

import com.bravavex.mibetra.MibeTraApp;
import app.tasting5.TastingViewModel3;

import app.tasting4.Tasting;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ProfileViewModelAction implements Function0 {
    public final int mode;
    public final TastingViewModel3 viewModel;

    public ProfileViewModelAction(TastingViewModel3 viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public java.lang.Object invoke() {
        switch (mode) {
            case 0:
                viewModel.closeFilterPanel();
                break;
            case 1:
                viewModel.closeFilterPanel();
                break;
            case 2:
                viewModel.closeFilterPanel();
                break;
            case 3:
                viewModel.closeFilterPanel();
                break;
            case 4:
                viewModel.closeSearchPanel();
                break;
            case 5:
                viewModel.closeSearchPanel();
                break;
            case 6:
                viewModel.closeSearchPanel();
                break;
            case 7:
                TastingViewModel3 vm = viewModel;
                Boolean trueObj5 = Boolean.TRUE;
                // Mode 7 calls j directly on the holder with a null first argument instead of
                // going through a view-model method as modes 0 to 8 otherwise do.
                s9.L_2 holder5 = vm.isFilterPanelOpenHolder;
                // getClass throws NullPointerException here if the holder field is null, before j
                // is reached.
                holder5.getClass();
                holder5.j(null, trueObj5);
                break;
            case 8:
                viewModel.openSearchPanel();
                break;
            case 9:
                TastingViewModel3 vm9 = viewModel;
                // The request starts only when the application reports the network as available.
                // Otherwise the else branch hands TRUE to isLoading and nothing else happens.
                if (((MibeTraApp) vm9.getApplication()).isNetworkAvailable()) {
                    s9.L_2 holder9a = vm9.tastingStateHolder;
                    // The tastingId is read and stored before the request starts, so the stored id
                    // belongs to the same tasting that is then passed to the tasting manager.
                    String id = ((Tasting) holder9a.getValue()).tastingId;
                    vm9.tastingIdStore.store(id);
                    Boolean trueObj9a = Boolean.TRUE;
                    s9.L_2 holder9b = vm9.isMapVisibleHolder;
                    holder9b.getClass();
                    holder9b.j(null, trueObj9a);
                    // Mode 11 runs once the request for this tasting completes.
                    ((MibeTraApp) vm9.getApplication()).tastingManager().g((Tasting) holder9a.getValue(), new ProfileViewModelAction(vm9, 11));
                } else {
                    Boolean trueObj9b = Boolean.TRUE;
                    s9.L_2 holder9c = vm9.isLoading;
                    holder9c.getClass();
                    holder9c.j(null, trueObj9b);
                }
                break;
            case 10:
                TastingViewModel3 vm10 = viewModel;
                Boolean falseObj10 = Boolean.FALSE;
                // Mode 10 only hands FALSE to isRefreshingHolder.
                s9.L_2 holder10 = vm10.isRefreshingHolder;
                holder10.getClass();
                holder10.j(null, falseObj10);
                break;
            default:
                // This branch hands FALSE to isMapVisibleHolder. It hands TRUE to
                // isSheetVisibleHolder only when showCongrats holds TRUE, and then hands TRUE to
                // isSearchActiveHolder.
                TastingViewModel3 vm0 = viewModel;
                Boolean falseObj0a = Boolean.FALSE;
                s9.L_2 holder0a = vm0.isMapVisibleHolder;
                holder0a.getClass();
                holder0a.j(null, falseObj0a);
                // The value is cast to Boolean and unboxed, so a null in showCongrats throws
                // NullPointerException here.
                if (((Boolean) vm0.showCongrats.getValue()).booleanValue()) {
                    Boolean trueObj0a = Boolean.TRUE;
                    s9.L_2 holder0b = vm0.isSheetVisibleHolder;
                    holder0b.getClass();
                    holder0b.j(null, trueObj0a);
                }
                Boolean trueObj0b = Boolean.TRUE;
                s9.L_2 holder0c = vm0.isSearchActiveHolder;
                holder0c.getClass();
                holder0c.j(null, trueObj0b);
                break;
        }
        return Unit.a;
    }
}
