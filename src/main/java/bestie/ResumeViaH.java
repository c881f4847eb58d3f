package bestie;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for isLannoTorEnabled; the owner is the instance whose suspend member is resumed.
 */
public final class ResumeViaH extends ContinuationImpl {
    public int label;
    public final BestieFeatureChecker owner;
    public Object result;

    public ResumeViaH(BestieFeatureChecker bestieFeatureChecker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = bestieFeatureChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.isLannoTorEnabled(this);
    }
}
