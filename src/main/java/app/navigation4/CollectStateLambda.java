package app.navigation4;

import app.auth.session.CollectBlock;

import app.chat.adapter.DynamicToolRepository;

import app.ui.SwitchFlowCollector;

import app.session.ui.MultiSourceFlow;

import androidx.lifecycle.e0_2;

import kotlinx.coroutines.CoroutineScope;

import Hs.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * Starts collecting the tool list for the view model in its own scope.
 */
public final class CollectStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolsInChatViewModel viewModel;

    public CollectStateLambda(ToolsInChatViewModel toolsInChatViewModel, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = toolsInChatViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // The incoming argument is ignored; only the view model is carried over.
        return new CollectStateLambda(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectStateLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ToolsInChatViewModel toolsInChatViewModel = this.viewModel;
        // Observes tools straight from the repository's DAO as a flow.
        Hs.l toolsFlow = ((DynamicToolRepository) toolsInChatViewModel.getToolsInChatUseCase.repository).toolDao.observeTools();
        SwitchFlowCollector  switchFlowCollector = new SwitchFlowCollector (toolsFlow, 1);
        MultiSourceFlow multiSourceFlow = new MultiSourceFlow(switchFlowCollector, 4);
        ToolsRefreshCollector  toolsRefreshCollector = new ToolsRefreshCollector (toolsInChatViewModel, null);
        // Collection is launched in the view model's scope, so it stops when that scope ends.
        u_2.x(new CollectBlock(1, multiSourceFlow, toolsRefreshCollector), e0_2.h(toolsInChatViewModel));
        return Unit.INSTANCE;
    }
}
