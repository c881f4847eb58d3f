/*
 * Continuation for SharingRepository.resolve. Unlike the other continuations here, invokeSuspend
 * stores the incoming value in resultB instead of result. It then sets the sign bit of label and
 * calls resolve again with two nulls and itself.
 */
package app.data;

import coroutine.internal.ContinuationImpl;
import sharing.SharingRepository;

public final class ResolveContinuation extends ContinuationImpl {
    public String key;
    public final SharingRepository outer;
    public SharingRepository owner;
    public Object resultB;
    public int label;
    public Object result;

    public ResolveContinuation(SharingRepository sharingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = sharingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultB = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.resolve(null, null, this);
    }
}
