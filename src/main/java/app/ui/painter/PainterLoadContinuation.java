/*
 * Holds the suspended state of AttachmentMediaUtils.load. label records the resume point, data
 * holds the value the coroutine resumes with, and result is a RenderConfig field.
 */
package app.ui.painter;

import coroutine.internal.ContinuationImpl;
import app.image3.RenderConfig;

public final class PainterLoadContinuation extends ContinuationImpl {
    public Object data;
    public int label;
    public RenderConfig result;

    public final AttachmentMediaUtils owner;

    public PainterLoadContinuation(final AttachmentMediaUtils owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object data) {
        this.data = data;
        // flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Resuming calls load again with null arguments and this continuation, so load must take
        // its state from here.
        return this.owner.load(null, null, this);
    }
}
