/*
 * Holds a message list, two click callbacks and two booleans, and on invoke passes them to
 * AttachmentUtils.actionList, returning Unit.
 */
package app.chat.messages2;

import java.util.ArrayList;

import app.chat3.AttachmentUtils;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageListAction implements Function2 {
    public final boolean isEnabled;
    public final boolean isSelected;
    /**
     * messages is the same ArrayList that was given to the constructor, so changes its owner makes
     * to it show up on the next invoke.
     */
    public final ArrayList messages;
    public final Function1 onClick;
    public final Function1 onLongClick;

    public MessageListAction(int flags, ArrayList messages, Function1 onClick, Function1 onLongClick, boolean isEnabled, boolean isSelected) {
        this.onClick = onClick;
        this.messages = messages;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.onLongClick = onLongClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // actionList takes the flags and the composer first, then the captured values; the flags
        // are the constant 65 passed through updateChangedFlags.
        AttachmentUtils.actionList(ComposerUtils.updateChangedFlags(65), composer, this.messages, this.onClick, this.onLongClick, this.isEnabled, this.isSelected);
        return Unit.INSTANCE;
    }
}
