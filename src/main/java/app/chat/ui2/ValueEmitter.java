/*
 * Suspend lambda taking a String that pushes a state change into its ChatViewModel2. invoke builds
 * a fresh instance through create, with the string stored in value, and runs invokeSuspend on it
 * at once. invokeSuspend rethrows a failed result, then passes updateState a CaptureLambda built
 * from 2, the string and the view model. It never returns the suspension marker and finishes with
 * Unit.
 */
package app.chat.ui2;

import app.chat.ui.CaptureLambda;

import coroutine.internal.SuspendLambda;

import coroutine.Continuation;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutine.result.ResultKt;

public final class ValueEmitter extends SuspendLambda implements Function2 {
    public Object value;
    public final ChatViewModel2 owner;

    public ValueEmitter(ChatViewModel2 chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ValueEmitter emitter = new ValueEmitter(this.owner, continuation);
        emitter.value = obj;
        return emitter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueEmitter)create((String)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String)this.value;
        ChatViewModel2 chatViewModel = this.owner;
        chatViewModel.updateState(new CaptureLambda(2, str, chatViewModel));
        return Unit.INSTANCE;
    }
}
