/*
 * Renders the user action sheet for a chat detail screen when isVisible is set, handing
 * ReactionComposables.userActions a set of callbacks that are cached in the composer's remembered
 * slots. Each callback is looked up in turn, rebuilt only when its inputs changed or its slot is
 * still empty, and stored back, so recompositions keep the same callback objects.
 * StreamChatDetailViewState supplies the enabled flag and the user. When isVisible is false,
 * nothing is emitted.
 */
package app.chat.messages2;

import app.chat.detail.StreamChatDetailViewState;

import chat.messageactions.MessageActionSet;
import chat.messageactions.MessageList;

import chats.tab.DeferredAction;

import app.chat.ui3.CallbackAdapter;

import lambdas.ValueLambda;

import ui.compose.ComposeUtils;

import app.chat3.ReactionComposables;

import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerEmptyValue;
import compose.ComposerImpl;

import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatScreenInvoker implements Function2 {
    public final boolean isVisible;
    public final MessageList channelState;
    public final Function1 content;
    public final Function1 onDismiss;
    public final Function1 onBack;
    public final MessageActionSet actions;
    public final StreamChatDetailViewState state;

    public ChatScreenInvoker(boolean isVisible, MessageActionSet actions, Function1 content, StreamChatDetailViewState state, Function1 onBack, Function1 onDismiss, MessageList channelState) {
        this.isVisible = isVisible;
        this.actions = actions;
        this.content = content;
        this.state = state;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.channelState = channelState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // With changedArg 2, 2 & 3 is 2, so a skipping composer jumps past this group; with 3 or 0
        // the test fails and the body runs.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else if (this.isVisible) {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            // each callback is remembered and rebuilt only when its inputs change
            composerImpl2.startReplaceGroup(-1046221927);
            Function1 content = this.content;
            // The boolean from changed decides whether the wrapper below is rebuilt or the stored
            // one is kept.
            boolean contentChanged = composerImpl2.changed(content);
            Object rememberedBack = composerImpl2.rememberedValue();
            ComposerEmptyValue empty = ComposerEmpty.EMPTY;
            // A slot holding ComposerEmpty.EMPTY gets a new wrapper even when content is
            // unchanged; otherwise the stored wrapper is reused until content changes.
            if (contentChanged || rememberedBack == empty) {
                rememberedBack = new ConfigurationLambda(6, content);
                composerImpl2.updateRememberedValue(rememberedBack);
            }
            Function0 backCallback = (Function0) rememberedBack;
            composerImpl2.end(false);
            StreamChatDetailViewState state = this.state;
            boolean isEnabled = state.isEnabled;
            composerImpl2.startReplaceGroup(-1046214432);
            Function1 onDismiss = this.onDismiss;
            boolean dismissChanged = composerImpl2.changed(onDismiss);
            MessageList channelState = this.channelState;
            // The dismiss wrapper depends on both onDismiss and channelState, so a change in
            // either rebuilds it; using | rather than || makes both changed calls run on every
            // pass.
            boolean dismissInputsChanged = dismissChanged | composerImpl2.changedInstance(channelState);
            Object rememberedDismiss = composerImpl2.rememberedValue();
            if (dismissInputsChanged || rememberedDismiss == empty) {
                rememberedDismiss = new DeferredAction(4, onDismiss, channelState);
                composerImpl2.updateRememberedValue(rememberedDismiss);
            }
            Function0 dismissCallback = (Function0) rememberedDismiss;
            // switchGroupChanged is called with a new key before each remaining slot, and its
            // boolean result decides rebuilding as changed does above; each of the four wrappers
            // built from here on takes content as its only input.
            boolean contentCallbackChanged = ComposeUtils.switchGroupChanged(composerImpl2, false, -1046207283, content);
            Object rememberedContent = composerImpl2.rememberedValue();
            if (contentCallbackChanged || rememberedContent == empty) {
                rememberedContent = new CallbackAdapter(14, content);
                composerImpl2.updateRememberedValue(rememberedContent);
            }
            Function2 contentCallback = (Function2) rememberedContent;
            boolean selectChanged = ComposeUtils.switchGroupChanged(composerImpl2, false, -1046198946, content);
            Object rememberedSelect = composerImpl2.rememberedValue();
            if (selectChanged || rememberedSelect == empty) {
                rememberedSelect = new ValueLambda(16, content);
                composerImpl2.updateRememberedValue(rememberedSelect);
            }
            Function1 selectCallback = (Function1) rememberedSelect;
            boolean muteChanged = ComposeUtils.switchGroupChanged(composerImpl2, false, -1046189190, content);
            Object rememberedMute = composerImpl2.rememberedValue();
            if (muteChanged || rememberedMute == empty) {
                // This wrapper has the same class and input as the one at the top of this body but
                // a different first argument, so the two are separate callbacks over the same
                // content.
                rememberedMute = new ConfigurationLambda(7, content);
                composerImpl2.updateRememberedValue(rememberedMute);
            }
            Function0 muteCallback = (Function0) rememberedMute;
            boolean blockChanged = ComposeUtils.switchGroupChanged(composerImpl2, false, -1046179624, content);
            Object rememberedBlock = composerImpl2.rememberedValue();
            if (blockChanged || rememberedBlock == empty) {
                rememberedBlock = new ConfigurationLambda(8, content);
                composerImpl2.updateRememberedValue(rememberedBlock);
            }
            Function0 blockCallback = (Function0) rememberedBlock;
            // Pairs with startReplaceGroup(-1046214432) and the group switches in between; adding,
            // removing or reordering remembered lookups in these groups would hand stored values
            // to the wrong callbacks.
            composerImpl2.end(false);
            MessageActionSet actions = this.actions;
            User user = state.user;
            // The argument order matches UserActionInvoker's call to the same function, with the
            // remembered wrappers in the callback positions and 8 as flags.
            ReactionComposables.userActions(actions, backCallback, isEnabled, this.onBack, dismissCallback, user, contentCallback, selectCallback, muteCallback, blockCallback, composerImpl2, 8);
        }
        return Unit.INSTANCE;
    }
}
