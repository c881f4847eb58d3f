/*
 * Suspend lambda that reads the owner's current network status and offers it to a channel without
 * waiting. create builds a fresh instance bound to the same channel and owner for each run, and
 * invoke runs that body once.
 */
package app.network;

import scope.CoroutineScope;

import channels.ActionEvent2;
import channels.CompletionRequestData;

import continuation.Continuation2;

import coroutine.internal.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class StateForwardCoroutine extends SuspendLambda implements Function2 {
    public final ActionEvent2 channel;
    public final NetworkObserver owner;

    public StateForwardCoroutine(ActionEvent2 channel, NetworkObserver owner, Continuation2 completion) {
        super(2, completion);
        this.channel = channel;
        this.owner = owner;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new StateForwardCoroutine(this.channel, this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The first argument must be a CoroutineScope, or the cast fails.
        return ((StateForwardCoroutine) this.create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resumption is rethrown before the status is read.
        ResultKt.throwOnFailure(result);
        NetworkStatus status = this.owner.resolveStatus();
        ((CompletionRequestData) this.channel).trySend(status);
        return Unit.INSTANCE;
    }
}
