/*
 * A suspend lambda that takes only a continuation. When run, it returns a BlockFlow wrapping a
 * LoadFlowBlock built from the captured render config, context and screen state. invoke first
 * makes a fresh instance through create and runs that with Unit, so each call works on its own
 * copy rather than on this one.
 */
package app.compose3;

import android.content.Context;

import channels.OverflowStrategy;

import chatconfig.ChatScreenState;

import coroutine.Continuation2;
import coroutine.internal.SuspendBlock;

import intrinsics.SuspendState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import render.RenderConfig;

import results.ResultChecks;

import state.BlockFlow;

public final class LoadSuspendLambda extends SuspendBlock implements Function1 {
    public final Context $context;
    public final ChatScreenState $getCurrentNavRoute;
    public final RenderConfig $kodein;

    public LoadSuspendLambda(RenderConfig renderConfig, Context context, ChatScreenState screenState, Continuation2 continuation) {
        super(1, continuation);
        this.$kodein = renderConfig;
        this.$context = context;
        this.$getCurrentNavRoute = screenState;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        RenderConfig di = this.$kodein;
        Context context = this.$context;
        return new LoadSuspendLambda(di, context, this.$getCurrentNavRoute, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LoadSuspendLambda) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before any flow is built.
        ResultChecks.rethrowFailure(obj);
        // The flow gets EmptyCoroutineContext, capacity -2 and OverflowStrategy.SUSPEND. The inner
        // LoadFlowBlock receives a null continuation and is driven later by whoever collects the
        // BlockFlow.
        return new BlockFlow(new LoadFlowBlock(this.$kodein, this.$context, this.$getCurrentNavRoute, (Continuation2) null), EmptyCoroutineContext.INSTANCE, -2, OverflowStrategy.SUSPEND);
    }
}
