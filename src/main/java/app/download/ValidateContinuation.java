/*
 * Resumable state for a suspended DownloadSource.validate call. Here this$1 is the source itself
 * rather than a manager, and result has the type DownloadEntry.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateContinuation extends ContinuationImpl {
    public DownloadSource local;
    public DownloadEntry result;
    public Object this$0;
    public int count;
    public final DownloadSource this$1;

    public ValidateContinuation(DownloadSource downloadSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$1 = downloadSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.this$0 = obj;
        // Only the sign bit of count is set, so earlier low-bit values survive into the re-entered
        // validate call, which gets no data through its null argument.
        this.count |= Integer.MIN_VALUE;
        return this.this$1.validate(null, this);
    }
}
