package app.billing;

import app.tasting5.PromoCallback;
import app.tasting5.PromoViewModel;

import app.tasting.ui.CoroutineUtils;

import continuations.ContinuationImpl;

import coroutines.Continuation2;

import core.Unit;

import functions.Function2;

import intrinsics.CoroutineSingletons;

public final class StateSyncCoroutine extends ContinuationImpl implements Function2 {
    public final PromoViewModel state;

    public StateSyncCoroutine(PromoViewModel promoViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = promoViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new StateSyncCoroutine(this.state, continuation2);
    }

    /**
     * Builds a fresh instance bound to the same view model and runs it at once. The result is
     * always Unit, never the suspended marker.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateSyncCoroutine coroutine = (StateSyncCoroutine) create(obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before the view model is touched.
        CoroutineUtils.throwOnFailure(obj);
        PromoViewModel promoViewModel = this.state;
        // A PromoCallback is registered only when d() returns true; otherwise this step does
        // nothing.
        if (android.support.v4.media.session.b_2.L(promoViewModel).d()) {
            android.support.v4.media.session.b_2.L(promoViewModel).a().a(new PromoCallback(promoViewModel, 0));
        }
        return Unit.INSTANCE;
    }
}
