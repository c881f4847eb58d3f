/*
 * Captures the arguments of ReactionComposables.userActions and replays the call with a Composer
 * on invoke. They are the action set, the back, action, dismiss, select, mute and block callbacks,
 * the user, a content function and an enabled flag. The argument order is the same as in
 * ChatScreenInvoker's direct call to userActions; the two calls differ only in the flags value.
 */
package app.chat.messages2;

import chat.messageactions.MessageActionSet;

import app.chat3.ReactionComposables;

import compose.Composer;
import compose.ComposerUtils;

import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserActionInvoker implements Function2 {
    public final MessageActionSet actions;
    public final Function2 content;
    public final Function0 onBack;
    public final Function0 onBlock;
    public final Function0 onMute;
    public final boolean enabled;
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final User user;
    public final Function1 onSelect;

    /**
     * The constructor's parameter order matches the call order in invoke.
     */
    public UserActionInvoker(MessageActionSet actions, Function0 onBack, boolean enabled, Function1 onAction, Function0 onDismiss, User user, Function2 content,
            Function1 onSelect, Function0 onMute, Function0 onBlock, int flags) {
        this.actions = actions;
        this.onBack = onBack;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.user = user;
        this.content = content;
        this.onSelect = onSelect;
        this.onMute = onMute;
        this.onBlock = onBlock;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags are the constant 9 passed through updateChangedFlags, the same on every
        // invocation, whereas ChatScreenInvoker passes 8.
        ReactionComposables.userActions(this.actions, this.onBack, this.enabled, this.onAction, this.onDismiss, this.user, this.content, this.onSelect, this.onMute, this.onBlock, composer, ComposerUtils.updateChangedFlags(9));
        return Unit.INSTANCE;
    }
}
