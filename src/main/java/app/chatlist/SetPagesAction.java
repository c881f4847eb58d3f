/*
 * A suspend block that replaces ChatListViewModel.chats with the incoming list. It then launches a
 * CheckUserSession with the current isLannoTorFlow and re-observes state through a
 * ChatEventHandler. It matches SetFilteredPagesAction step for step, except that it writes chats
 * and not filteredChats. It returns Unit without suspending.
 */
package app.chatlist;

import androidx.lifecycle.ViewModelKt;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineBuilders;

public final class SetPagesAction extends SuspendLambda implements Function2 {
    public Object items;
    public final ChatListViewModel viewModel;

    public SetPagesAction(ChatListViewModel chatListViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatListViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        SetPagesAction setPagesAction = new SetPagesAction(this.viewModel, continuation);
        // The list is stored as given; a wrong type only shows up as ClassCastException when
        // invokeSuspend casts it.
        setPagesAction.items = obj;
        return setPagesAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetPagesAction) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        ChatListViewModel chatListViewModel = this.viewModel;
        // Set before the launch and observeState calls, so the work they start begins with the new
        // list in place.
        chatListViewModel.chats = list;
        boolean z = chatListViewModel.isLannoTorFlow;
        // Uses the flag as stored on the view model at this moment; to change it, go through
        // SetLoadingAction.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(chatListViewModel), null, null, new CheckUserSession(z, chatListViewModel), 3);
        chatListViewModel.observeState(new ChatEventHandler(chatListViewModel, 1));
        return Unit.INSTANCE;
    }
}
