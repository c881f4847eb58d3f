/*
 * Resumable state for a suspended DownloadManager.probe call. It keeps the manager in this$1 and
 * the resume value in this$0, then re-enters probe with itself.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeContinuation extends ContinuationImpl {
    public DownloadManager local;
    public DownloadSource result;
    public Object this$0;
    public int count;
    public final DownloadManager this$1;

    public ProbeContinuation(DownloadManager downloadManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$1 = downloadManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.this$0 = obj;
        // Only the sign bit of count changes. probe gets a null argument, so result and local
        // carry any earlier state.
        this.count |= Integer.MIN_VALUE;
        return this.this$1.probe(null, this);
    }
}
