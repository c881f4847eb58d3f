/*
 * Continuation for SharingRepository.loadLatest, in which key and owner hold values saved across a
 * suspension and label holds the step. On resume, invokeSuspend stores the result, sets the sign
 * bit of label and calls loadLatest again with null and itself.
 */
package app.data;

import coroutine.internal.ContinuationImpl;
import sharing.SharingRepository;

public final class LoadLatestContinuation extends ContinuationImpl {
    public String key;
    public final SharingRepository outer;
    public SharingRepository owner;
    public Object result;
    public int label;

    public LoadLatestContinuation(SharingRepository sharingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = sharingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadLatest(null, this);
    }
}
