/*
 * A suspend block that takes a Boolean, writes it to ChatListViewModel.isLannoTorFlow, and starts
 * the session check and state observation again. It follows the same launch-then-observe sequence
 * as the page setters in this package. It differs in that the flag comes from the argument and is
 * not read from the view model.
 */
package app.chatlist;

import androidx.lifecycle.ViewModelKt;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineBuilders;

/**
 * Updates isLannoTorFlow and immediately relaunches the session check with the new value, then
 * re-observes state.
 */
public final class SetLoadingAction extends SuspendLambda implements Function2 {
    /**
     * Unboxed in create from the argument; it is the only input to invokeSuspend besides the view
     * model.
     */
    public boolean value;
    public final ChatListViewModel viewModel;

    public SetLoadingAction(ChatListViewModel chatListViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatListViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        SetLoadingAction setLoadingAction = new SetLoadingAction(this.viewModel, continuation);
        // The argument must be a non-null Boolean. A value of any other type throws
        // ClassCastException, and null throws NullPointerException, both before the block runs.
        setLoadingAction.value = ((Boolean) obj).booleanValue();
        return setLoadingAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetLoadingAction) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.value;
        ChatListViewModel chatListViewModel = this.viewModel;
        // The field and the launched CheckUserSession take the same local value, so the check uses
        // this flag even if the field changes again before the check starts.
        chatListViewModel.isLannoTorFlow = z;
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(chatListViewModel), null, null, new CheckUserSession(z, chatListViewModel), 3);
        // observeState runs after the launch call returns, so the observer is registered whether
        // or not the launched check has started yet.
        chatListViewModel.observeState(new ChatEventHandler(chatListViewModel, 1));
        return Unit.INSTANCE;
    }
}
