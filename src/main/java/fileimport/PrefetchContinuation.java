/*
 * Continuation object for ImportOwner.prefetchFile. It stores the resume value and label and has
 * fields for a name and a second ImportOwner. When resumed, it calls prefetchFile on owner again,
 * with null for the first two arguments and itself as the last.
 */
package fileimport;

import coroutine.internal.ContinuationImpl;

public final class PrefetchContinuation extends ContinuationImpl {
    public String name;
    public final ImportOwner owner;
    public ImportOwner source;
    public Object result;
    public int label;

    public PrefetchContinuation(ImportOwner importOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = importOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.prefetchFile(null, null, this);
    }
}
