/*
 * Continuation for ReferralManager.fetchReferralCode. When resumed, it stores the incoming result
 * and calls fetchReferralCode again with itself, so that function can pick up from the step
 * recorded in label.
 */
package app.referral;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReferralContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReferralManager this$0;

    public ReferralContinuation(ReferralManager referralManager, Continuation continuation) {
        super(continuation);
        this.this$0 = referralManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended fetch
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchReferralCode((Continuation) this);
    }
}
