/*
 * Holds resumption state for ActionHandler.process on a fixed owner, with provider kept between
 * suspensions. Resuming stores the value in result, sets the top bit of zoom and calls
 * owner.process with null and this object.
 */
package app.chat.store;

import coroutines.BaseContinuation;
import coroutines.ContinuationHandle;

public final class ProviderContinuation extends BaseContinuation {
    public final ActionHandler owner;
    public ActionHandler provider;
    public Object result;
    public int zoom;

    public ProviderContinuation(ActionHandler owner, ContinuationHandle completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.zoom |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
