/*
 * Holds the suspended state of FlowOperator.emit: a label, the resumed value, a collector slot,
 * and the operator. Resuming records the value, flags the label, and calls emit again with a null
 * value and this object.
 */
package app.data.sync;

import Hs.j_2;

import app.auth.session.FlowOperator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
        public int label;
        public Object result;
        public j_2 collector;
        public final FlowOperator operator;

    public ServiceCallContinuation(FlowOperator flowOperator, Continuation continuation) {
        super(continuation);
        this.operator = flowOperator;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing in Integer.MIN_VALUE marks the call as a resume while the lower bits keep the
        // saved state.
        this.label |= Integer.MIN_VALUE;
        return this.operator.emit(null, this);
    }
}
