/*
 * Coroutine body bound to an AdServicesMeasurement, in the two-argument suspend-lambda shape the
 * Kotlin coroutine runtime calls. The runtime calls invoke, which builds a fresh instance through
 * create, stores the first argument as the coroutine scope, and then runs invokeSuspend with Unit.
 */
package app.measurement;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScopeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final AdServicesMeasurement scope;

    public ScopeContinuation(AdServicesMeasurement adServicesMeasurement, Continuation continuation) {
        super(2, continuation);
        this.scope = adServicesMeasurement;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call gives each launch its own value field instead of sharing this
        // one's receiver.
        ScopeContinuation continuationVar2 = new ScopeContinuation(this.scope, continuation);
        continuationVar2.value = obj;
        return continuationVar2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ScopeContinuation) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws here if the result the coroutine resumed with is a failure, before the body reads
        // its scope.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        throw null;
    }
}
