/*
 * A two-argument suspend block tied to one ChatListViewModel. invoke builds a fresh instance
 * through create that holds the incoming list, then runs it once without suspending. Running it
 * wraps the view model and list in a DispatchLambda and passes that to observeState, then returns
 * Unit.
 */
package app.chatlist;

import app.ui4.DispatchLambda;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class LoadPagesAction extends SuspendLambda implements Function2 {
    /**
     * Holds the first argument given to create, unchecked; the cast to List happens only in
     * invokeSuspend, so a non-List value fails there with ClassCastException.
     */
    public Object items;
    public final ChatListViewModel viewModel;

    public LoadPagesAction(ChatListViewModel chatListViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatListViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        LoadPagesAction loadPagesAction = new LoadPagesAction(this.viewModel, continuation);
        loadPagesAction.items = obj;
        return loadPagesAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a new instance through create, so two invocations never share the items
        // field.
        return ((LoadPagesAction) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Within this class the only resume value comes from invoke, which passes Unit;
        // throwOnFailure rethrows only if a failure result is passed in.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        final ChatListViewModel viewModel = this.viewModel;
        viewModel.observeState(new DispatchLambda(28, viewModel, list));
        return Unit.INSTANCE;
    }
}
