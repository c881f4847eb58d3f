/*
 * Holds resume state for ProfileSyncTask.getReferralShareLink. invokeSuspend records the result,
 * sets the resumed flag on label and calls that method again on owner, passing this continuation
 * so the call can continue.
 */
package app.chat5;

import app.profile2.ProfileSyncTask;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {

    public ProfileSyncTask service;
    public Object result;
    public int label;
    public final ProfileSyncTask owner;

    public StoreContinuation(ProfileSyncTask task, ContinuationImpl completion) {
        super(completion);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed for the suspended call.
        this.label |= 0x8000_0000;
        return this.owner.getReferralShareLink(this);
    }
}
