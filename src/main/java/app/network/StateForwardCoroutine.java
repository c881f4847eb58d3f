package app.network;

import kotlinx.coroutines.CoroutineScope;

import channels.ActionEvent2;
import channels.CompletionRequestData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * Launched in a scope to forward the owner's status once.
 */
public final class StateForwardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionEvent2 channel;
    public final NetworkObserver owner;

    public StateForwardCoroutine(ActionEvent2 channel, NetworkObserver owner, Continuation completion) {
        super(2, completion);
        this.channel = channel;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StateForwardCoroutine(this.channel, this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The argument is cast to CoroutineScope, unlike the Unit-taking emitter.
        return ((StateForwardCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Status is read once per run and sent to the channel.
        DayKey status = NetworkObserver.resolveStatus(this.owner);
        ((CompletionRequestData) this.channel).trySend(status);
        return Unit.INSTANCE;
    }
}
