/*
 * Continuation frame for LegacyMigrator.writeState: on resume it keeps the result, sets label's
 * sign bit and calls writeState on migrator again, with a null first argument and this frame.
 */
package app.session;

import app.tasks.LegacyMigrator;
import coroutine.internal.ContinuationImpl;

public final class WriteStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LegacyMigrator migrator;

    public WriteStateContinuation(LegacyMigrator legacyMigrator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.migrator = legacyMigrator;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.migrator.writeState(null, this);
    }
}
