/*
 * Wraps an upstream Flow so that each collection passes through a collector chosen by kind before
 * reaching the caller's collector. Kinds 0 to 3 wrap the downstream collector in a
 * MappingCollector, and kinds 4 to 7 and any other value use a TransformCollector. The upstream
 * does the emitting, and this class only inserts the wrapper. collect returns either the
 * suspension marker or Unit.
 */
package app.chat.ui;

import coroutine.Continuation;
import coroutine.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import state.Flow;
import state.FlowCollector;
import transform.TransformCollector;

public final class DelegatingFlow implements Flow {
    /**
     * Picks the wrapper and its integer: kinds 0, 1, 2 and 3 give MappingCollector with 0, 2, 9
     * and 16. Kinds 4, 5, 6 and 7 give TransformCollector with 5, 13, 16 and 18. Any other kind
     * gives TransformCollector with 19.
     */
    public final int kind;
    /**
     * Collected afresh on every collect call with a new wrapper each time, so no collector state
     * carries over between collections.
     */
    public final Flow upstream;

    public DelegatingFlow(Flow flow, int kind) {
        this.kind = kind;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object result = this.upstream.collect(new MappingCollector(flowCollector, 0), continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller knows the call has not
                // finished; any other result means collection completed and is replaced by Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new MappingCollector(flowCollector, 2), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object result = this.upstream.collect(new MappingCollector(flowCollector, 9), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Object result = this.upstream.collect(new MappingCollector(flowCollector, 16), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Uses the same number 16 as case 3 but with TransformCollector, a different
                // class, so the two cases are not interchangeable.
                Object result = this.upstream.collect(new TransformCollector(flowCollector, 5), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Object result = this.upstream.collect(new TransformCollector(flowCollector, 13), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Object result = this.upstream.collect(new TransformCollector(flowCollector, 16), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Object result = this.upstream.collect(new TransformCollector(flowCollector, 18), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            default: {
                Object result = this.upstream.collect(new TransformCollector(flowCollector, 19), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
