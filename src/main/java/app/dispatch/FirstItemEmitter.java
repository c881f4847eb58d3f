/*
 * A coroutine body that, when run, sends one RetryAction built from the first item in a
 * SwipeItemStore's items list to a callback, then completes with Unit without suspending.
 */
package app.dispatch;

import java.util.List;

import chat.message.ChatModel;

import coroutine.Continuation;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import coroutine.scope.CoroutineScope;

import app.swipe.SwipeItemStore;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class FirstItemEmitter extends SuspendLambda implements Function2 {
    public final Function1 callback;
    public final SwipeItemStore stateHolder;

    public FirstItemEmitter(Function1 function1, SwipeItemStore swipeItemStore, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.stateHolder = swipeItemStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance sharing the same callback and store, bound to the given
        // continuation.
        return new FirstItemEmitter(this.callback, this.stateHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once with Unit as the
        // resumed value.
        return ((FirstItemEmitter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // firstOrNull yields null for an empty list, so RetryAction then receives null instead of
        // the call throwing. The list is read when the body runs, not when the lambda is built.
        this.callback.invoke(new RetryAction((ChatModel) CollectionsKt.firstOrNull((List) this.stateHolder.items.getValue())));
        return Unit.INSTANCE;
    }
}
