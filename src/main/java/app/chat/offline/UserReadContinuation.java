package app.chat.offline;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.ui7.ChatError;

import kotlin.coroutines.Continuation;

import io.getstream.chat.android.offline.repository.domain.channel.userread.internal.ChannelUserReadEntity;

public final class UserReadContinuation extends ContinuationImpl {
    public ChannelUserReadEntity entity;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Kotlin's coroutine convention: the sign bit in label tells toChannelUserRead it is
        // resuming this continuation.
        label |= Integer.MIN_VALUE;
        return ChatError.toChannelUserRead(null, null, this);
    }

    public UserReadContinuation(Continuation continuation) {
        super(continuation);
    }
}
