/*
 * Suspend lambda that reads the owner's current network status and offers it to a channel without
 * waiting. create copies the captured channel and owner into a fresh instance for each run, and
 * invoke runs that instance's body once with Unit.
 */
package app.network;

import channels.ActionEvent2;
import channels.CompletionRequestData;

import continuation.Continuation2;

import coroutine.internal.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class SessionEmitCoroutine extends SuspendLambda implements Function2 {
    public final NetworkObserver owner;
    public final ActionEvent2 channel;

    public SessionEmitCoroutine(ActionEvent2 channel, NetworkObserver owner, Continuation2 completion) {
        super(2, completion);
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        NetworkObserver owner = this.owner;
        return new SessionEmitCoroutine(this.channel, owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument must be Unit, or the cast fails.
        return ((SessionEmitCoroutine) this.create((Unit) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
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
