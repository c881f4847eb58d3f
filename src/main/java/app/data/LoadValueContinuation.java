/*
 * Continuation for SharingRepository.loadValue, with key and owner saved across a suspension and
 * label holding the step. On resume, invokeSuspend stores the result, sets the sign bit of label
 * and calls loadValue again with null and itself.
 */
package app.data;

import coroutine.internal.ContinuationImpl;
import sharing.SharingRepository;

public final class LoadValueContinuation extends ContinuationImpl {
    public String key;
    public final SharingRepository outer;
    public SharingRepository owner;
    public Object result;
    public int label;

    public LoadValueContinuation(SharingRepository sharingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = sharingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadValue(null, this);
    }
}
