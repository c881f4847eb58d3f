/*
 * Resumes a suspended SuspendFlow.collect call: invokeSuspend records the resumed value and calls
 * collect on source again, passing false and itself.
 */
package app.dorrerel;

import coroutine.internal.ContinuationImpl;

import continuation.Continuation2;

import tracking.SuspendFlow;

import network.errors.AvatarResult;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public AvatarResult context;
    public SuspendFlow flow;
    public Object result;
    public int label;
    public final SuspendFlow source;

    public FlowCollectorContinuation(SuspendFlow suspendFlow, Continuation2 continuation) {
        this.source = suspendFlow;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks this call as a resumption rather than a fresh collect.
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(false, this);
    }
}
