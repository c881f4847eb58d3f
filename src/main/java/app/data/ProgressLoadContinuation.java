/*
 * Continuation for ProgressTracker.load. Its saved state includes two Pair arrays, an
 * AnalyticsRouter, an AnalyticsParam, a counter and the owning tracker. On resume, invokeSuspend
 * stores the result, sets the sign bit of label and calls load again, passing only this object.
 */
package app.data;

import analytics.AnalyticsParam;
import analytics.AnalyticsRouter;
import coroutine.internal.ContinuationImpl;
import kotlin.Pair;
import player.progress.ProgressTracker;

public final class ProgressLoadContinuation extends ContinuationImpl {
    public AnalyticsRouter entryInfo;
    public Pair[] entries;
    public Pair[] entriesB;
    public AnalyticsParam itemInfo;
    public int count;
    public final ProgressTracker outer;
    public ProgressTracker owner;
    public Object result;
    public int label;

    public ProgressLoadContinuation(ProgressTracker progressTracker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = progressTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.load(this);
    }
}
