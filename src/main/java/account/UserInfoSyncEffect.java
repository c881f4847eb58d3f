/*
 * Coroutine body that copies the user name and phone from an AccountViewState into two Compose
 * mutable states, so the editable fields start from the current account data. create rebuilds the
 * lambda with the same captured view state and states on a new continuation, and invoke runs it.
 * invokeSuspend writes both values in one pass without suspending.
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

public final class UserInfoSyncEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewState info;
    public final MutableState nameState;
    public final MutableState emailState;

    public UserInfoSyncEffect(AccountViewState accountViewState, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.info = accountViewState;
        this.nameState = mutableState;
        this.emailState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        MutableState nameState = this.nameState;
        MutableState emailState = this.emailState;
        return new UserInfoSyncEffect(this.info, nameState, emailState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserInfoSyncEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before either state is written.
        ResultKt.throwOnFailure(obj);
        AccountViewState info = this.info;
        // The name is written into nameState and the getPhone value into emailState, exactly as
        // the view state returns them. Both writes happen on every run, even when the values are
        // unchanged.
        String userName = info.getUserName();
        nameState.setValue(userName);
        String phone = info.getPhone();
        emailState.setValue(phone);
        return Unit.INSTANCE;
    }
}
