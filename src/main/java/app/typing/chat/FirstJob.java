/*
 * Holds the state of a suspended ChannelCid.runFirstJob call: each resumption stores the incoming
 * value in result, sets the sign bit of state, and calls runFirstJob again with this same object.
 */
package app.typing.chat;

import coroutine.internal.ContinuationImpl;

public final class FirstJob extends ContinuationImpl {
    public final ChannelCid owner;
    public ChannelCid pending;
    public Object result;
    public int state;

    public FirstJob(ChannelCid owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override // coroutine.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.owner.runFirstJob(this);
    }
}
