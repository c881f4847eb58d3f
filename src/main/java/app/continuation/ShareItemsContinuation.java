/*
 * Continuation object that lets GetConnectedClientUseCase.shareItems pause and later resume. The
 * public fields are not set here; they exist for shareItems, which receives this object as its
 * continuation.
 */
package app.continuation;

import app.usecase.GetConnectedClientUseCase;

import android.content.Intent;

import coroutine.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class ShareItemsContinuation extends ContinuationImpl {
    public Collection collection;
    public Collection items;
    public Iterator iterator;
    public Object result;
    public Intent intent;
    public DayKey state;
    public GetConnectedClientUseCase viewModel;
    public int label;
    public final GetConnectedClientUseCase owner;

    public ShareItemsContinuation(GetConnectedClientUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Keeps the resumed value so shareItems can read it after re-entry.
        this.result = $result;
        // Marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters shareItems with null as its second argument and this object as the
        // continuation, and returns whatever it returns.
        return GetConnectedClientUseCase.shareItems(this.owner, null, this);
    }
}
