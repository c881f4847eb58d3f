package app.error.mapping;

import app.chat.adapter.TaggedAdapter;

import coroutine.internal.ContinuationImpl;

/**
 * Same resume pattern, but re-enters TaggedAdapter.fetchResultFor with a null first argument.
 */
public final class ResumableContinuationB extends ContinuationImpl {
    public int suspendState;
    public Object result;

    public final TaggedAdapter owner;

    public TaggedAdapter ownerState;

    public ResumableContinuationB(TaggedAdapter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the result and flag the resumed call before re-entering the owner's state machine.
        this.result = result;
        // Only the sign bit changes; the lower 31 bits stay as they were.
        suspendState |= Integer.MIN_VALUE;
        return owner.fetchResultFor(null, this);
    }
}
