/*
 * Coroutine body that sets a boolean flag state to false once the account view state reports a
 * successful edit. create binds a copy of the captured view state and flag to a new continuation,
 * and invoke runs that copy. invokeSuspend then does the work in one pass without suspending.
 */
package account;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagResetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewState info;
    public final MutableState flagState;

    public FlagResetEffect(AccountViewState accountViewState, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.info = accountViewState;
        this.flagState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FlagResetEffect(this.info, this.flagState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagResetEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the flag is left untouched in
        // that case.
        ResultKt.throwOnFailure(obj);
        // When the edit has not succeeded, the flag keeps whatever value it already holds.
        if (info.isEditedSuccess()) {
            flagState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
