/*
 * Defines a one-argument suspend lambda that clears one key from a MessageNotifier when it runs.
 * The notifier and key are captured when the object is constructed. create copies both into a new
 * instance bound to the given continuation, and invoke runs that new instance straight away.
 */
package app.chat;

import coroutine.Continuation;
import coroutine.internal.SuspendLambda;
import coroutine.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import messaging.MessageNotifier;

public final class ClearKeyEffect extends SuspendLambda implements Function1 {
    public final String $key;
    public final MessageNotifier $repository;

    public ClearKeyEffect(MessageNotifier messageNotifier, String key, Continuation continuation) {
        super(1, continuation);
        this.$repository = messageNotifier;
        this.$key = key;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ClearKeyEffect(this.$repository, this.$key, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call works on a fresh copy, so captured values are reused but no continuation state
        // is shared between runs.
        return ((ClearKeyEffect) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        rh.l.N(result);
        this.$repository.clear(this.$key);
        return Unit.INSTANCE;
    }
}
