/*
 * Adapts a CollectBlock into a Flow2 whose collect wraps the downstream collector before handing
 * it to the source. Kinds 0 to 3 wrap it in a MappingCollector, each with its own fixed second
 * argument (1, 8, 18 or 22), and any other kind wraps it in a ForwardingCollector with 1. Every
 * branch returns COROUTINE_SUSPENDED unchanged when the source suspends, and otherwise returns
 * Unit.INSTANCE in place of whatever the source returned.
 */
package app.chat.ui2;

import app.auth.session.CollectBlock;

import app.chat.ui.MappingCollector;

import collectors.ForwardingCollector;

import state.Flow2;
import state.FlowCollector;

import coroutine.intrinsics.CoroutineSingletons;

import coroutine.Continuation;

import kotlin.Unit;

public final class FlowCollectorFactory implements Flow2 {
    
    public final CollectBlock flow;
    /**
     * Read on every collect call and never changed, so one instance always wraps collectors the
     * same way.
     */
    public final int kind;

    public FlowCollectorFactory(CollectBlock flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    // Collects the source flow through a collector chosen by kind.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
                Object collect = this.flow.collect(new MappingCollector(flowCollector, 1), continuation);

                // The suspension marker must pass through unchanged so that the caller suspends
                // too; any completed result is replaced by Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            case 1:
                MappingCollector collector = new MappingCollector(flowCollector, 8);
                result = this.flow.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 2:
                collector = new MappingCollector(flowCollector, 18);
                result = this.flow.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 3:
                collector = new MappingCollector(flowCollector, 22);
                result = this.flow.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                // Any kind other than 0 to 3 lands here, for example kind 4 or kind -1.
                ForwardingCollector forwardingCollector = new ForwardingCollector(flowCollector, 1);
                result = this.flow.collect(forwardingCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
