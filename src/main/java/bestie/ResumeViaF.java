/*
 * A continuation bound to a ConditionalStep: it records the resumed result and calls emit on that
 * step with null and itself.
 */
package bestie;

import app.chat.sync.ConditionalStep;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeViaF extends ContinuationImpl {
    public int label;
    public final ConditionalStep service;
    public Object result;

    public ResumeViaF(ConditionalStep conditionalStep, Continuation continuation2) {
        super(continuation2);
        this.service = conditionalStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.service.emit(null, this);
    }
}
