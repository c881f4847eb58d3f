/*
 * Continuation for the fetchUpdates suspend function. It keeps the resumed result, a state label
 * and a saved since value, and re-enters fetchUpdates with itself when resumed.
 */
package app.typing.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUpdatesContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public Long since;

    public final ChannelCid client;

    public FetchUpdatesContinuation(final ChannelCid client,
                              final Continuation completion) {
        super(completion);

        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;

        // Setting the sign bit of label is the Kotlin coroutine convention that lets fetchUpdates
        // recognize this object as its own continuation being resumed.
        this.label |= 0x80000000;

        return this.client.fetchUpdates(null, this);
    }
}
