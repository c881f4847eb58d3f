/*
 * Continuation for one suspending call into a ResumeTarget: it keeps the result and label, and on
 * resumption calls the target's resume with itself.
 */
package app.resume;

import coroutine.internal.ContinuationImpl;

public final class ResumeCall extends ContinuationImpl {

    public Object result;
    public int label;

    public final ResumeTarget block;

    public ResumeCall(ResumeTarget block, ContinuationImpl completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, the Kotlin state-machine convention that marks a resumption.
        this.label = this.label | Integer.MIN_VALUE;
        return this.block.resume(null, null, 0, 0, this);
    }

}
