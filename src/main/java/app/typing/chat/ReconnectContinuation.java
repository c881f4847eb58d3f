package app.typing.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for resuming reconnect; holds its saved state and label.
 */
public final class ReconnectContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public ChannelCid client;

    public final ChannelCid client1;

    public ReconnectContinuation(final ChannelCid client,
                              final Continuation completion) {
        super(completion);

        this.client1 = client;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;

        // Sets the high bit so the resumed call recognises a resumption rather than a fresh call.
        this.label |= 0x80000000;

        return this.client1.reconnect(false, this);
    }
}
