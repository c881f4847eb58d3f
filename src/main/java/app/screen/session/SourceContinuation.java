/*
 * Continuation frame for Source.fetch. On resume it saves the result, sets the sign bit of state,
 * and calls fetch again with itself.
 */
package app.screen.session;

import app.data.Source;

public final class SourceContinuation extends dr.c_2 {

    public int state;
    public Object result;
    public final Source source;

    public SourceContinuation(Source source, br.c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result1) {
        this.result = result1;
        // Only the sign bit changes, so a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return source.fetch(null, this);
    }
}
