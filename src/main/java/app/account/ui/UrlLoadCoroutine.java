package app.account.ui;

import app.tasting5.TastingViewModel;
import f9.Function2;
import R8.Unit;
import V8.Continuation;
import W8.CoroutineSingletons;
import X8.SuspendLambda;
import p9.CoroutineScope;

/**
 * Coroutine body that calls viewModel.load with the captured url.
 */
public final class UrlLoadCoroutine extends SuspendLambda implements Function2 {

    public final String url;
    public final TastingViewModel viewModel;

    public UrlLoadCoroutine(String url, TastingViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.url = url;
        this.viewModel = viewModel;
    }

    /**
     * The scope argument is ignored; each call copies url and viewModel into a fresh instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UrlLoadCoroutine(url, viewModel, completion);
    }

    /**
     * invokeSuspend never suspends and always returns Unit, so invoke returns Unit directly.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        UrlLoadCoroutine coroutine = (UrlLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        E3.o_2.v(obj);
        String current = url;
        // A null url skips loading; the coroutine still completes with Unit.
        if (current != null) {
            viewModel.load(current);
        }
        return Unit.INSTANCE;
    }
}
