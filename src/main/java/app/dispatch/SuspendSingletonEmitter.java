/*
 * A coroutine body that, each time it runs, passes the AttachmentDialogs singleton to a stored
 * callback and completes with Unit without suspending.
 */
package app.dispatch;

import coroutine.Continuation;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import coroutine.scope.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class SuspendSingletonEmitter extends SuspendLambda implements Function2 {
    public final Function1 callback;

    public SuspendSingletonEmitter(Function1 finish, Continuation continuation) {
        super(2, continuation);
        this.callback = finish;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every start builds a new instance holding the same callback and the given continuation;
        // the scope argument is not kept.
        return new SuspendSingletonEmitter(this.callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendSingletonEmitter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure runs on the resume value before the callback, so the callback only fires
        // after that check passes.
        ResultKt.throwOnFailure(obj);
        this.callback.invoke(AttachmentDialogs.INSTANCE);
        return Unit.INSTANCE;
    }
}
