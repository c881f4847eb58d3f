/*
 * Coroutine step that takes a text value and pushes it into the view model's state through a
 * DispatchingLambda update, finishing at once with Unit and never suspending.
 */
package app.ui6;

import app.chat4.DispatchingLambda;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class GroupNameUpdateAction extends SuspendLambda implements Function2 {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ NewChatViewModel this$0;

    public GroupNameUpdateAction(NewChatViewModel newChatViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = newChatViewModel;
    }

    /**
     * invoke builds a new instance through here, which keeps the text in L$0 for invokeSuspend to
     * read.
     */
    @Override // coroutine.internal.BaseContinuationImpl
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        GroupNameUpdateAction groupNameUpdateAction = new GroupNameUpdateAction(this.this$0, continuation2);
        groupNameUpdateAction.L$0 = obj;
        return groupNameUpdateAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupNameUpdateAction) create((String) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resumed value is rethrown before the text is used.
        ResultKt.throwOnFailure(obj);
        String text = (String) this.L$0;
        NewChatViewModel newChatViewModel = this.this$0;
        // The update receives the text together with the view model and the int 24; what it
        // changes is decided inside DispatchingLambda.
        newChatViewModel.updateState(new DispatchingLambda(24, text, newChatViewModel));
        return Unit.INSTANCE;
    }
}
