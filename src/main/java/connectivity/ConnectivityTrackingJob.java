/*
 * Starts connectivity tracking as a coroutine body: create binds a new job to its scope, invoke
 * runs it, and invokeSuspend builds a flow from the observer's state flow and launches it in that
 * scope. Values pass through FlowCollector2, repeats in a row are dropped, the first value is
 * skipped, and the rest reach ConnectivityTracker through a CollectBlock.
 */
package connectivity;

import async.CoroutineScope;

import app.auth.session.CollectBlock;

import app.progress.FunctionReference;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import support.ResultKt;

import state.Flow;
import state.FlowBuilders;
import state.FlowCollector2;
import state.StateFlow;

public final class ConnectivityTrackingJob extends SuspendLambda implements Function2 {
    public Object scope;
    public final ConnectivityTracker source;

    public ConnectivityTrackingJob(ConnectivityTracker source, Continuation2 continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        ConnectivityTrackingJob copy = new ConnectivityTrackingJob(this.source, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectivityTrackingJob) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ConnectivityTracker tracker = this.source;
        StateFlow flow = tracker.connectivityObserver.stateFlow;
        // distinctUntilChanged runs before drop, so drop(1) skips the first distinct value, not
        // merely the first emission; for example true, true, false yields only false.
        Flow mapped = FlowBuilders.drop(FlowBuilders.distinctUntilChanged(new FlowCollector2(flow, 2)), 1);
        // Every connectivity change is forwarded to trackConnectivity(boolean)
        Flow flow2 = FlowBuilders.flowOn(new CollectBlock(1, mapped, new FunctionReference(2, source, ConnectivityTracker.class, "trackConnectivity", "trackConnectivity(Z)V", 4, 1)), tracker.dispatcher);
        // launchIn returns the collecting job at once, so this body finishes without suspending.
        return FlowBuilders.launchIn(flow2, scope);
    }
}
