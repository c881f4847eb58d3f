/*
 * Saved state for a suspended DownloadManager.resolve. It holds the listing, cursor, selection and
 * index in use, plus a slot for the ImageSource result.
 */
package app.download;

import app.catalog.DownloadIndex;
import app.catalog.DownloadSelection;
import app.imaging.ImageSource;
import app.paging.Cursor;
import app.paging.Listing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public int count;
    public Object current;
    public DownloadSelection index;
    public DownloadIndex item;
    public Cursor listing;
    public DownloadManager local;
    public ImageSource result;
    public Listing source;
    public int step;
    public Object this$0;
    public final DownloadManager this$1;

    public ResolveContinuation(DownloadManager downloadManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$1 = downloadManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.this$0 = obj;
        this.count |= Integer.MIN_VALUE;
        // resolve is static and takes the manager as its first argument. The six nulls carry
        // nothing, so on resume every other value comes from this object's fields. The sign bit
        // set just above is the only change made to count.
        return DownloadManager.resolve(this.this$1, null, null, null, null, null, null, this);
    }
}
