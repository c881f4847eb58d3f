/*
 * Holds the suspended state of a MappingCollector emit call. When resumed, it stores the result
 * and calls emit again with a null value and this frame, so the label and result kept here travel
 * back into emit.
 */
package onboarding.school;

import app.chat.ui.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public int label;
    /**
     * Set from the resume value before emit is re-entered.
     */
    public Object result;
    public final MappingCollector source;

    public ConnectContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.source = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call to emit as a resumption
        this.label |= 0x80000000;
        return this.source.emit(null, this);
    }
}
