/*
 * Continuation frame for LegacyMigrator.readState: on resume it keeps the result, sets label's
 * sign bit and re-enters readState on migrator, with a null first argument and itself.
 */
package app.session;

import app.tasks.LegacyMigrator;
import coroutine.internal.ContinuationImpl;

public final class ReadStateContinuation extends ContinuationImpl {
    /**
     * key and source are not set by this class.
     */
    public String key;
    public Object result;
    public LegacyMigrator source;
    public int label;
    public final LegacyMigrator migrator;

    public ReadStateContinuation(LegacyMigrator legacyMigrator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.migrator = legacyMigrator;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.migrator.readState(null, this);
    }
}
