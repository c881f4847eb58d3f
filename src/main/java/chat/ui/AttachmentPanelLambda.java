/*
 * Renders one attachment with a stored modifier through one of three composables, picked by the
 * stored mode. Invoke casts its first argument to a Composer, derives flags from the captured
 * change bits and returns Unit once the chosen call finishes.
 */
package chat.ui;

import io.getstream.chat.android.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import compose.Composer;
import compose.ComposerUtils;
import rendering.AttachmentRender;
import modifiers.Modifier2;
import icons.AttachmentIcon;
import app.chat.ui8.ChatUiUtils;

public final class AttachmentPanelLambda implements Function2  {

    public final int mode;
     public final Attachment attachment;

     public final Modifier2 modifier;
     /**
      * Change bits captured at construction; invoke sets bit 0 on them before deriving flags, so a
      * stored 4 is passed on as 5.
      */
     public final int changed ;
    public AttachmentPanelLambda(Attachment attachment , Modifier2 modifier, int changed, int mode) {
        this.mode = mode;
        this.attachment = attachment;
        this.modifier = modifier ;
        this.changed = changed;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        final int mode = this.mode;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Mode 0 renders the attachment, mode 1 draws its icon, and every other value draws the
        // attachment panel.
        switch(mode){
            case 0 -> {
                int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
                AttachmentRender.render(attachment, modifier, composer, changed);
                return Unit.INSTANCE;
            }

            case 1 ->{
                int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
                AttachmentIcon.icon(attachment, modifier, composer, changed);
                return Unit.INSTANCE;
            }

            default -> {

                int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
                ChatUiUtils.attachmentPanel(attachment, modifier, composer,changed);
                return Unit.INSTANCE;
            }
        }
    }
}
