/*
 * Coroutine body that passes url to TastingViewModel.load when url is non-null, and otherwise does
 * nothing. No call in it suspends, so invoke creates a fresh instance from the captured url and
 * viewModel, runs invokeSuspend once and returns Unit.
 */
package app.account.ui;

import app.tasting5.TastingViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class UrlLoadCoroutine extends SuspendLambda implements Function2 {

    public final String url;
    public final TastingViewModel viewModel;

    public UrlLoadCoroutine(String url, TastingViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.url = url;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is dropped. Only the completion continuation is new in each copy.
        return new UrlLoadCoroutine(url, viewModel, completion);
    }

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
        // A null url skips load entirely, with no error and no state change.
        if (current != null) {
            viewModel.load(current);
        }
        return Unit.INSTANCE;
    }
}
