/*
 * Coroutine step that receives an avatar result and acts on the view model: a failure sends a
 * retry event, a success updates state through an AvatarFailureUpdate, and any other result
 * throws. It never suspends and returns Unit.
 */
package app.ui6;

import avatar.AvatarFailureUpdate;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import network.errors.Success;
import network.errors.AvatarResult;
import network.errors.Failure;

import result.ResultKt;

public final class ConnectivityUpdateAction extends SuspendLambda implements Function2 {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ NewChatViewModel this$0;

    public ConnectivityUpdateAction(NewChatViewModel newChatViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = newChatViewModel;
    }

    /**
     * Makes a fresh instance bound to the new continuation and stores the argument in L$0, which
     * invokeSuspend reads back, so invoke has to go through create.
     */
    @Override // coroutine.internal.BaseContinuationImpl
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ConnectivityUpdateAction connectivityUpdateAction = new ConnectivityUpdateAction(this.this$0, continuation2);
        connectivityUpdateAction.L$0 = obj;
        return connectivityUpdateAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectivityUpdateAction) create((AvatarResult) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before the stored result is examined.
        ResultKt.throwOnFailure(obj);
        AvatarResult avatarResult = (AvatarResult) this.L$0;
        // Failure is checked before Success, so a value matching both takes the retry-event
        // path.
        boolean isFailure = avatarResult instanceof Failure;
        NewChatViewModel newChatViewModel = this.this$0;
        if (isFailure) {
            newChatViewModel.sendEvent(RetryAction.INSTANCE);
        } else if (avatarResult instanceof Success) {
            newChatViewModel.updateState(new AvatarFailureUpdate(avatarResult, 25));
        } else {
            // An AvatarResult that is neither Failure nor Success ends here with an exception
            // instead of being ignored.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
