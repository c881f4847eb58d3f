/*
 * Keeps the state of a suspended ChatError.toChannelUserRead call between steps. Resuming stores
 * the result, marks label and calls toChannelUserRead again with this object as its continuation.
 */
package app.chat.offline;

import coroutine.internal.ContinuationImpl;

import app.chat.ui7.ChatError;

import continuations.Continuation2;

import io.getstream.chat.android.offline.repository.domain.channel.userread.internal.ChannelUserReadEntity;

public final class UserReadContinuation extends ContinuationImpl {
    public ChannelUserReadEntity entity;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label as
        // they were, so 2 becomes Integer.MIN_VALUE + 2.
        label |= Integer.MIN_VALUE;
        return ChatError.toChannelUserRead(null, null, this);
    }

    public UserReadContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
