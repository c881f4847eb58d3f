/*
 * A continuation that saves the resumed result and calls PersonalityLookup.findPersonality again,
 * with null first and itself second.
 */
package bestie;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeViaD extends ContinuationImpl {
    public String key;
    public final PersonalityLookup repository;
    public Object result;
    public int label;
    public Object value;

    public ResumeViaD(PersonalityLookup personalityLookup, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = personalityLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.findPersonality(null, this);
    }
}
