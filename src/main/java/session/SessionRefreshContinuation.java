/*
 * Resume point for MappingCollector.emit: keeps the resumed result in value, sets the top bit of
 * state and re-enters emit with a null item and itself, returning its result unwrapped.
 */
package session;

import app.chat.ui.MappingCollector;

import coroutine.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class SessionRefreshContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public final MappingCollector source;

    public SessionRefreshContinuation(MappingCollector source, Continuation2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
