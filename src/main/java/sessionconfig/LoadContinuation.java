/*
 * Keeps the state of AttachmentPanelUtils.load between suspensions in result, label and a
 * cachedOwner slot, while owner is fixed at construction; each resume calls load again with this
 * object.
 */
package sessionconfig;

/**
 * Continuation wrapper class for [AttachmentPanelUtils.load].
 */
public final class LoadContinuation extends dr.c_2 {

    public Object result;

    public int label;

    public AttachmentPanelUtils cachedOwner;

    public final AttachmentPanelUtils owner;

    public LoadContinuation(AttachmentPanelUtils attachmentPanelUtils, dr.c_2 continuation) {
        super(continuation);
        this.owner = attachmentPanelUtils;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before re-entering load, keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
