package app.measurement;

import app.tasting.ui.CoroutineUtils;

import R8.Unit;

import X8.SuspendLambda;

import p9.CoroutineScope;

import f9.Function2;

import V8.Continuation;

import W8.CoroutineSingletons;

/**
 * Two-argument suspend lambda bound to one AdServicesMeasurement; each create call returns a fresh
 * instance, so separate runs share no state.
 */
public final class ScopeContinuation extends SuspendLambda implements Function2 {
    public Object value;
    public final AdServicesMeasurement scope;

    public ScopeContinuation(AdServicesMeasurement adServicesMeasurement, Continuation continuation) {
        super(2, continuation);
        this.scope = adServicesMeasurement;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScopeContinuation continuationVar2 = new ScopeContinuation(this.scope, continuation);
        // The coroutine scope travels through this field and is read back in invokeSuspend.
        continuationVar2.value = obj;
        return continuationVar2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ScopeContinuation) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result from the previous step is rethrown here, before any other work.
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        throw null;
    }
}
