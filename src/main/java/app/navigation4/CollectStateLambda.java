/*
 * Coroutine body that starts collecting the tool list for the tools-in-chat view model. It takes
 * the flow observed from the tool DAO of the use case's repository, wraps it in
 * SwitchFlowCollector and then MultiSourceFlow, and passes the result, together with a
 * ToolsRefreshCollector bound to the view model, to u_2.x along with e0_2.h of the view model.
 */
package app.navigation4;

import app.auth.session.CollectBlock;

import app.chat.adapter.DynamicToolRepository;

import app.ui.SwitchFlowCollector;

import app.session.ui.MultiSourceFlow;

import androidx.lifecycle.e0_2;

import Es.E_2;

import Hs.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rh.l;

public final class CollectStateLambda extends dr.i_2 implements Function2 {
    public final ToolsInChatViewModel viewModel;

    public CollectStateLambda(ToolsInChatViewModel toolsInChatViewModel, br.c_2 continuation2) {
        super(2, continuation2);
        this.viewModel = toolsInChatViewModel;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation2) {
        return new CollectStateLambda(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectStateLambda) create((E_2) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        l.N(obj);
        ToolsInChatViewModel toolsInChatViewModel = this.viewModel;
        // The use case's repository is cast to DynamicToolRepository; any other repository type
        // throws ClassCastException here.
        Hs.l toolsFlow = ((DynamicToolRepository) toolsInChatViewModel.getGetToolsInChatUseCase().repository).getToolDao().observeTools();
        SwitchFlowCollector  switchFlowCollector = new SwitchFlowCollector (toolsFlow, 1);
        MultiSourceFlow multiSourceFlow = new MultiSourceFlow(switchFlowCollector, 4);
        ToolsRefreshCollector  toolsRefreshCollector = new ToolsRefreshCollector (toolsInChatViewModel);
        u_2.x(new CollectBlock(1, multiSourceFlow, toolsRefreshCollector), e0_2.h(toolsInChatViewModel));
        // The body never returns COROUTINE_SUSPENDED, so it completes in one call once u_2.x
        // returns.
        return Unit.INSTANCE;
    }
}
