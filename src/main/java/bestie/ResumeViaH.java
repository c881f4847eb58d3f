package bestie;

import coroutine.internal.ContinuationImpl;

/**
 * Continuation for the static isLannoTorEnabled; the owner is passed explicitly because the
 * resumed call is static rather than an instance call.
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
        return BestieFeatureChecker.isLannoTorEnabled(this.owner, this);
    }
}
