/*
 * Replays an attachment composable for a stored attachment, and the stored mode chooses which one.
 * Invoking it with a Composer forwards the attachment and freshly derived flags, then returns
 * Unit.
 */
package chat.ui;

import app.chat3.AttachmentUtils;

import compose.Composer;
import compose.ComposerUtils;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AttachmentLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 shows the attachment dialog, and any other value renders
     * attachment content.
     */
    public final int mode;
    public final Attachment attachment;

    public AttachmentLambda(Attachment attachment, int changed, int mode) {
        this.mode = mode;
        this.attachment = attachment;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {

        final int mode = this.mode;

        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        switch (mode){
            case 0 ->{
                final int changed = ComposerUtils.updateChangedFlags(1);
                AttachmentDialogs.attachmentDialog(attachment, composer, changed);
                return Unit.INSTANCE;
            }

            case 1  -> {
                final int changed = ComposerUtils.updateChangedFlags(1);
                AttachmentUtils.attachmentContent(attachment, composer, changed);
                return Unit.INSTANCE;
            }

            // Modes other than 0 and 1, such as 2 or -1, take the same path as mode 1.
            default -> {
                final int changed = ComposerUtils.updateChangedFlags(1);
                AttachmentUtils.attachmentContent(attachment, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
