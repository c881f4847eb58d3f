/*
 * Keeps the local state of PrrTimestampUpdater.refreshIfStale across a suspension: key, owner and
 * metadata hold saved values, and label holds the step to resume at. On resume, invokeSuspend
 * stores the result and calls refreshIfStale again with null arguments and this object.
 */
package app.chat.paging;

import co.landero.luzia.foundation.messages.data.model.ContentMetadataDto;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentSyncContinuation extends ContinuationImpl {
    public final PrrTimestampUpdater outer;
    public Object key;
    public Object owner;
    public int label;
    public ContentMetadataDto metadata;
    public Object result;

    public ContentSyncContinuation(PrrTimestampUpdater prrTimestampUpdater, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = prrTimestampUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the saved step in the low bits and makes label negative,
        // which the Kotlin coroutine runtime reads as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshIfStale(null, null, null, this);
    }
}
