/*
 * A continuation that saves the resumed result and re-enters
 * AccessPointCounter.incrementAccessPointCount with itself; caller is public and is not set here.
 */
package bestie;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeViaB extends ContinuationImpl {
    public AccessPointCounter caller;
    public int label;
    public final AccessPointCounter stateMachine;
    public Object result;

    public ResumeViaB(AccessPointCounter accessPointCounter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.stateMachine = accessPointCounter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.incrementAccessPointCount(this);
    }
}
