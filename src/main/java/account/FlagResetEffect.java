package account;

import compose.MutableState;

import continuations.Continuation2;

import coroutine.internal.SuspendLambda;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import scopes.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Effect that clears the flag once an edit has succeeded.
 */
public final class FlagResetEffect extends SuspendLambda implements Function2 {
    public final AccountViewState info;
    public final MutableState flagState;

    public FlagResetEffect(AccountViewState accountViewState, MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.info = accountViewState;
        this.flagState = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new FlagResetEffect(this.info, this.flagState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagResetEffect) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only a successful edit resets the flag; otherwise it keeps its current value.
        if (info.editedSuccess) {
            flagState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
