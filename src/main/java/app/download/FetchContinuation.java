/*
 * Holds the saved state of a suspended DownloadManager.fetch call. On resume, invokeSuspend
 * records the outcome in this$0 and hands itself back to fetch on the same manager.
 */
package app.download;

import app.catalog.DownloadIndex;
import app.catalog.DownloadSelection;
import app.paging.Cursor;
import app.paging.Listing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int count;
    public Object current;
    public DownloadSelection index;
    public DownloadIndex item;
    public Cursor listing;
    public DownloadManager local;
    public Listing source;
    public int step;
    public Object this$0;
    public final DownloadManager this$1;

    public FetchContinuation(DownloadManager downloadManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$1 = downloadManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.this$0 = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the low bits of count as
        // they were. The nulls below carry no data, so fetch can see earlier state only through
        // these fields.
        this.count |= Integer.MIN_VALUE;
        return this.this$1.fetch(null, null, null, null, null, this);
    }
}
