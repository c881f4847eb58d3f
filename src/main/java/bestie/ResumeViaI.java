/*
 * A continuation for BestieGate.emit: on resumption it stores the result, sets the sign bit of
 * label and calls emit with null and itself.
 */
package bestie;

import coroutines.Continuation2;

import coroutine.internal.ContinuationImpl;

import state.FlowCollector;

import claims.ClaimRecord;

public final class ResumeViaI extends ContinuationImpl {
    /**
     * first, second and third are public and are written only outside this class; invokeSuspend
     * leaves them unchanged.
     */
    public FlowCollector first;
    public FlowCollector second;
    public int label;
    public final BestieGate service;
    public Object result;
    public ClaimRecord third;

    public ResumeViaI(BestieGate bestieGate, Continuation2 continuation2) {
        super(continuation2);
        this.service = bestieGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.service.emit(null, this);
    }
}
