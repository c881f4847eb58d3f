/*
 * A suspend block that stores a new filtered chat list on a ChatListViewModel and then restarts
 * dependent work. It launches a CheckUserSession in the view model scope using the current
 * isLannoTorFlow value. It then re-observes state through a ChatEventHandler. The block finishes
 * without suspending and returns Unit; invoke always runs a fresh copy made by create.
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

public final class SetFilteredPagesAction extends SuspendLambda implements Function2 {
    public Object items;
    public final ChatListViewModel viewModel;

    public SetFilteredPagesAction(ChatListViewModel chatListViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatListViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        SetFilteredPagesAction setFilteredPagesAction = new SetFilteredPagesAction(this.viewModel, continuation);
        // The incoming value is stored unchecked; the List cast happens only when the block runs.
        setFilteredPagesAction.items = obj;
        return setFilteredPagesAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFilteredPagesAction) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        ChatListViewModel chatListViewModel = this.viewModel;
        // The field is assigned before the launch and before observeState, so the session check
        // and the state observer are both started only after filteredChats holds the new list.
        chatListViewModel.filteredChats = list;
        // The flag is read once here and copied into CheckUserSession. A later change to
        // isLannoTorFlow does not affect a check that has already been launched.
        boolean z = chatListViewModel.isLannoTorFlow;
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(chatListViewModel), null, null, new CheckUserSession(z, chatListViewModel), 3);
        chatListViewModel.observeState(new ChatEventHandler(chatListViewModel, 1));
        return Unit.INSTANCE;
    }
}
