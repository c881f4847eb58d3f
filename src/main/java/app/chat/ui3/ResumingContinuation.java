/*
 * Continuation for MappingCollector.emit: when resumed it keeps the delivered result and calls
 * owner.emit again with a null value and itself, so that emit resumes through this same object.
 */
package app.chat.ui3;

import app.chat.ui.MappingCollector;

public final class ResumingContinuation extends dr.c_2 {

    public Object result;

    public int label;

    public final MappingCollector owner;

    public ResumingContinuation(MappingCollector mappingCollector, br.c_2 continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
