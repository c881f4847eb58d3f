/*
 * A coroutine body that, once run, makes a single j(10) call on the captured h0_2 holder and
 * returns Unit without suspending. create copies the holder into a fresh instance, and invoke runs
 * that copy with Unit as the starting result.
 */
package app.pinned;

import kotlinx.coroutines.CoroutineScope;

import T0.h0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class DelayedRefresh extends SuspendLambda implements Function2 {
    public final h0_2 $deletingHolder;

    public DelayedRefresh(h0_2 holder, Continuation continuation) {
        super(2, continuation);
        this.$deletingHolder = holder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new DelayedRefresh(this.$deletingHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DelayedRefresh) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before the holder is touched, so j is never reached
        // when the coroutine resumes with an exception.
        ResultKt.throwOnFailure(obj);
        this.$deletingHolder.j(10);
        return Unit.INSTANCE;
    }
}
