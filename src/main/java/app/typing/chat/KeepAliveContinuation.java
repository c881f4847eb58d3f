/*
 * Continuation for the keepAlive suspend function. It holds the resumed result, a state label and
 * saved values across suspension, and re-enters keepAlive with itself when resumed.
 */
package app.typing.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeepAliveContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public boolean force;

    public String key;

    public ChannelCid client;

    public final ChannelCid client1;

    public KeepAliveContinuation(final ChannelCid client,
                              final Continuation completion) {
        super(completion);

        this.client1 = client;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;

        // Setting the sign bit of label follows the Kotlin coroutine convention, so keepAlive
        // treats this object as its own continuation resuming rather than a new caller.
        this.label |= 0x80000000;

        return this.client1.keepAlive(false, this);
    }
}
