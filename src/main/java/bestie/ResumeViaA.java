/*
 * A continuation that saves the resumed result and re-enters
 * AccessPointCounter.readAccessPointCount with itself.
 */
package bestie;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeViaA extends ContinuationImpl {
    public int label;
    public final AccessPointCounter stateMachine;
    public Object result;

    public ResumeViaA(AccessPointCounter accessPointCounter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.stateMachine = accessPointCounter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.readAccessPointCount(this);
    }
}
