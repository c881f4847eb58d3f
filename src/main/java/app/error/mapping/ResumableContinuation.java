package app.error.mapping;

import app.chat.adapter.TaggedAdapter;

import coroutine.internal.ContinuationImpl;

/**
 * Holds state for a suspended TaggedAdapter.fetchResult call and re-enters that call on resume.
 */
public final class ResumableContinuation extends ContinuationImpl {
    public int suspendState;
    public Object result;

    public final TaggedAdapter owner;

    public TaggedAdapter ownerState;

    public ResumableContinuation(TaggedAdapter taggedAdapter, ContinuationImpl completion) {
        super(completion);
        owner = taggedAdapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the result and flag the resumed call before re-entering the owner's state machine.
        this.result = result;
        // Only the sign bit changes; the lower 31 bits stay as they were.
        suspendState |= Integer.MIN_VALUE;
        return owner.fetchResult(this);
    }
}
