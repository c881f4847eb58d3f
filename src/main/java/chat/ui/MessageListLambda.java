/*
 * Captures the arguments of a message list composable and replays them through
 * DefaultOnLoaded.messageList. The stored list, index, density, message, click callbacks, style
 * and attachment state are forwarded as they are. Both groups of change bits are converted on each
 * call, with bit 0 forced on only in the first.
 */
package chat.ui;

import io.getstream.chat.android.models.Message;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import compose.Composer;
import compose.ComposerUtils;
import styles.AttachmentState;
import styles.MessageStyle;

public final class MessageListLambda implements Function2  {
    /**
     * The same list object is passed on every call, so changes made to it after construction are
     * visible to later invocations.
     */
    public final  ArrayList messages;
    public final int index ;
    public final float density;
    public final Message message;
    public final Function1 onMessageClick;
    public final Function1 onMessageLongClick;
    public final MessageStyle style ;
    public final AttachmentState state ;
    public final int changed;
    public final int flags;

    public MessageListLambda(final ArrayList messages, int index, float density,
                             Message message, Function1 onMessageClick, Function1
                                     onMessageLongClick, MessageStyle style,
                             AttachmentState state, int changed, int flags) {

        this.messages = messages;
        this.index = index;
        this.density = density;
        this.message = message;
        this.onMessageClick = onMessageClick;
        this.onMessageLongClick = onMessageLongClick;
        this.style = style;
        this.state = state;
        this.changed = changed;
        this.flags = flags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // With changed 6 and flags 0, the converted values come from 7 and 0.
        int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
        int flags = ComposerUtils.updateChangedFlags(this.flags);
        ArrayList list = messages;
        MessageStyle style= this.style;
        AttachmentState state= this.state;

        DefaultOnLoaded.messageList(list, index, density, message, onMessageClick, onMessageLongClick, style, state, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
