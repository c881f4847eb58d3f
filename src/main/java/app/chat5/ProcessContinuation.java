/*
 * Holds resume state for a suspended WebSearchMapper.process call. invokeSuspend stores the
 * result, sets the resumed flag in label and re-enters process with this continuation, passing
 * null as the first argument.
 */
package app.chat5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import websearch.WebSearchMapper;

public final class ProcessContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final WebSearchMapper delegate;

    public ProcessContinuation(WebSearchMapper mapper, ContinuationImpl completion) {
        super(completion);
        this.delegate = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed for the suspended call.
        this.label |= 0x8000_0000;
        return this.delegate.process(null, this);
    }
}
