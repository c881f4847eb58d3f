/*
 * Replays a toggle composable for a stored attachment and enabled flag. Invoke casts its first
 * argument to a Composer, derives flags from the constant 7 and calls
 * ActionEvent2.attachmentToggle, returning Unit.
 */
package chat.ui;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import compose.Composer;
import compose.ComposerUtils;

public final class BooleanAttachmentLambda implements Function2 {

    public final Attachment attachment;
    public final boolean enabled ;
    public final int mode;
    public BooleanAttachmentLambda( Attachment attachment, boolean enabled, int changed, int mode) {
        this.mode = mode;
        this.attachment = attachment;
        this.enabled = enabled;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        final int mode = this.mode;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Both branches are identical, so any stored mode, 0 or otherwise, produces the same
        // toggle call with the same flags.
        switch(mode){
            case 0 ->{

                final int changed = ComposerUtils.updateChangedFlags(7);
                ActionEvent2.attachmentToggle(attachment, enabled, composer, changed);
                return Unit.INSTANCE;
            }

            default -> {

                final int changed = ComposerUtils.updateChangedFlags(7);
                ActionEvent2.attachmentToggle(attachment, enabled, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
