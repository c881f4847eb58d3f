/*
 * Continuation for FileManager.readAll that keeps the owner, the result and the step.
 * invokeSuspend records the result, sets the sign bit of label and calls readAll again, passing
 * only itself.
 */
package app.data;

import coroutine.internal.ContinuationImpl;
import work.FileManager;

public final class ReadAllContinuation extends ContinuationImpl {
    public final FileManager outer;
    public FileManager owner;
    public Object result;
    public int label;

    public ReadAllContinuation(FileManager fileManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = fileManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.readAll(this);
    }
}
