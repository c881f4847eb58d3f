/*
 * Continuation frame for ContentProvider.loadContent. On resume it stores the result, flags the
 * label and calls loadContent again with itself, so that method can continue from its saved label.
 */
package app.suspend2;

import coroutine.internal.ContinuationImpl;
import app.chat.store.ContentProvider;

public final class ValueContinuation extends ContinuationImpl {
    public ContentProvider provider;
    public Object result;
    public int label;
    /**
     * The provider whose suspending method this frame resumes; it is fixed at construction.
     */
    public final ContentProvider owner;

    public ValueContinuation(ContentProvider contentProvider, ContinuationImpl continuation) {
        super(continuation);
        this.owner = contentProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks a resumed call for the provider's state machine.
        this.label |= 0x80000000;
        return this.owner.loadContent(this);
    }
}
