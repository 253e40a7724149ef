/*
 * Coroutine body that asks for a promo when the network is up. It checks the app's network flag
 * and, if the flag is set, fetches the promo through promoSource with a PromoCallback bound to the
 * view model. The body completes its work without suspending.
 */
package app.billing;

import com.bravavex.mibetra.MibeTraApp;
import app.tasting5.PromoCallback;
import app.tasting5.PromoViewModel;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PromoViewModel viewModel;

    public StateSyncCoroutine(PromoViewModel promoViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = promoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new StateSyncCoroutine(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs to completion synchronously here, and Unit is returned.
        StateSyncCoroutine coroutine = (StateSyncCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        PromoViewModel promoViewModel = this.viewModel;
        // The view model's application must be a MibeTraApp, or the cast throws. When the network
        // is unavailable, nothing is fetched.
        if (((MibeTraApp) promoViewModel.getApplication()).isNetworkAvailable()) {
            app.promo.PromoSourceKt.promoSource(((MibeTraApp) promoViewModel.getApplication())).fetchPromo(new PromoCallback(promoViewModel, 0));
        }
        return Unit.INSTANCE;
    }
}
