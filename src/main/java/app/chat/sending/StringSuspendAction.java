/*
 * A one-argument suspend block that calls repository.notifyMessage with the stored name. invoke
 * makes a fresh copy through create with the given continuation and runs it straight away.
 * invokeSuspend does not suspend, so it returns Unit as soon as notifyMessage returns.
 */
package app.chat.sending;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import messaging.MessageNotifier;

import result.ResultKt;

public final class StringSuspendAction extends SuspendLambda implements Function1 {

    public final MessageNotifier repository;
    public final String name;
    public StringSuspendAction(MessageNotifier repository, String name, Continuation2 continuation) {
        super(1, continuation);
        this.repository = repository;
        this.name = name;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new StringSuspendAction(this.repository, this.name, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((StringSuspendAction) create((Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so notifyMessage is not called in that case.
        ResultKt.throwOnFailure(result);
        repository.notifyMessage(name);
        return Unit.INSTANCE;
    }

}
