/*
 * Continuation frame for FirstMessageSentTracker.trackFirstMessageSent. On resume it stores the
 * result, flags the label and re-enters that method with itself. The method then reads the label
 * and fields to continue where it stopped.
 */
package app.firstmessage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedResume extends ContinuationImpl {
    public FirstMessageSentTracker tracker;
    public int savedState;
    public Object result;
    public int label;
    /**
     * The tracker whose suspending method this frame resumes; it is fixed at construction.
     */
    public final FirstMessageSentTracker owner;

    public SuspendedResume(FirstMessageSentTracker firstMessageSentTracker, ContinuationImpl completion) {
        super(completion);
        this.owner = firstMessageSentTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks a resumed call for the tracker's state machine.
        this.label |= 0x80000000;
        return this.owner.trackFirstMessageSent(this);
    }
}
