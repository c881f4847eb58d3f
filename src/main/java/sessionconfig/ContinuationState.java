/*
 * Stores the result and label of AttachmentMediaUtils.process between suspensions; each resume
 * calls process again with this object.
 */
package sessionconfig;

/**
 * Continuation wrapper class for [AttachmentMediaUtils.process].
 */
public final class ContinuationState extends dr.c_2 {

    public Object result;

    public int label;

    public final AttachmentMediaUtils owner;

    public ContinuationState(AttachmentMediaUtils attachmentMediaUtils, dr.c_2 continuation) {
        super(continuation);
        this.owner = attachmentMediaUtils;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before re-entering, keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        // Both value arguments are passed as null; only this object goes to the resumed call.
        return this.owner.process(null, null, this);
    }
}
