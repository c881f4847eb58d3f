/*
 * Continuation for ProgressTracker.updateProgress, which is called statically and receives the
 * tracker as its first argument. invokeSuspend stores the result, sets the sign bit of label and
 * calls updateProgress with the saved outer tracker, null and this object.
 */
package app.data;

import coroutine.internal.ContinuationImpl;
import player.progress.ProgressTracker;

public final class UpdateProgressContinuation extends ContinuationImpl {
    public String key;
    public final ProgressTracker outer;
    public ProgressTracker owner;
    public Object result;
    public int label;

    public UpdateProgressContinuation(ProgressTracker progressTracker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = progressTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ProgressTracker.updateProgress(this.outer, null, this);
    }
}
