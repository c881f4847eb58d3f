/*
 * Captures the arguments of a message attachment composable and replays them through
 * DefaultOnLoaded.messageAttachment. The stored message, index, attachment, click and long-click
 * callbacks, modifier, style and attachment state are forwarded unchanged. Invoke only converts
 * the first group of change bits and requires its first argument to be a Composer.
 */
package chat.ui;

import io.getstream.chat.android.models.Attachment;
import io.getstream.chat.android.models.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import compose.Composer;
import compose.ComposerUtils;
import modifiers.Modifier2;
import styles.MessageStyle;
import styles.AttachmentState;

public final class MessageAttachmentLambda implements Function2 {
    public final Message message ;
    public final int index  ;
    public final  Attachment attachment;
    public final Function1 onAttachmentClick ;
    public final Function1 onAttachmentLongClick ;
    public final Modifier2 modifier ;
    public final MessageStyle style;
    /**
     * Second group of change bits; it is forwarded as stored, without a pass through
     * updateChangedFlags.
     */
    public final int flags;
    public final int changed ;
    public final AttachmentState state;

  public  MessageAttachmentLambda( Message message, int index,final  Attachment attachment,
    Function1  onAttachmentClick, Function1 onAttachmentLongClick ,Modifier2 modifier,
                                                MessageStyle style, AttachmentState state, int changed, int flags) {
        this.message = message;
        this.index = index;
        this.attachment = attachment;
        this.onAttachmentClick = onAttachmentClick;
        this.onAttachmentLongClick = onAttachmentLongClick;
        this.modifier  = modifier;
        this.style = style;
        this.state = state;
        this.changed = changed;
        this.flags = flags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before conversion, so stored bits 12 are passed in as 13.
        int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
        AttachmentState state = this.state;
        // The composer and the converted flags come after the captured values, and the raw second
        // group goes last.
        DefaultOnLoaded.messageAttachment(message, index, attachment, onAttachmentClick, onAttachmentLongClick, modifier, style, state, composer, changed, this.flags);
        return Unit.INSTANCE;
    }
}
