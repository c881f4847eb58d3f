/*
 * Restart lambda that re-runs one of several composables with the arguments it captured. When
 * invoked with a composer, it switches on variant and casts target and callback to that
 * composable's parameter types. It then sets bit 0 of the saved flags, normalizes them through
 * ComposerUtils.updateChangedFlags and calls the composable. Whatever the branch, the result is
 * Unit.
 */
package app.profile3;

import java.util.List;

import app.changegroupname.ChangeGroupNameViewState;
import app.chat.init.ChatScreenState;
import app.chat.ui7.ChatUiKt;
import app.chat.util.ChatUtils;
import app.chat3.ChannelComposables;
import app.chat3.MediaUtils;
import app.compose.screens.ScreenComposablesKt;
import compose.Composer;
import compose.ComposerUtils;
import valbenex.ValbeNexViewState;
import items.ChatListMessageItem;
import items.ChatListItem;
import channel.ChannelConfig;
import render.ContentRenderer;
import app.display.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// One class for several composable calls; variant selects which one is invoked.
public final class ComposableWrapper implements Function2 {
    /**
     * Branches: 0 popup content, 1 group name input, 2 new chat empty state, 3 titled list, 4
     * message item, 5 ValbeNex content. Any other value, including negatives, gives the chat list
     * item.
     */
    public final int variant;
    /**
     * First argument of the chosen composable. Its runtime type must match variant, or the cast in
     * invoke throws ClassCastException.
     */
    public final Object target;
    /**
     * Second argument: an event callback for variants 0, 1, 2 and 5, a List for 3, a ChannelConfig
     * for 4 and a Modifier2 otherwise.
     */
    public final Object callback;
    /**
     * Changed flags from the original call, reused on every re-invocation instead of changedArg.
     */
    public final int flags;

    /**
     * Nothing checks that the variant agrees with the argument types; a mismatch only shows when
     * invoke casts them.
     */
    public ComposableWrapper(Object target, Object callback, int flags, int variant) {
        this.variant = variant;
        this.target = target;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // Only unboxed or null-checked in the branches below; its value never reaches the
        // composables.
        Integer num = (Integer) changedArg;
        switch (variant) {
            case 0: {
                CompletionRequestData completionRequestData = (CompletionRequestData) this.target;
                Function1 onEvent = (Function1) this.callback;
                // getClass() throws NullPointerException when changedArg is null and otherwise
                // does nothing.
                num.getClass();
                int flags = this.flags;
                // Example: saved flags 6 become 7 before normalization; flags 7 stay 7, since the
                // OR only sets bit 0.
                int changedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                ChatUtils.PopupContent(completionRequestData, onEvent, composer, changedFlags);
                break;
            }
            case 1: {
                ChangeGroupNameViewState changeGroupNameViewState = (ChangeGroupNameViewState) this.target;
                Function1 onEvent = (Function1) this.callback;
                num.getClass();
                int flags = this.flags;
                int changedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                ScreenComposablesKt.GroupNameInput(changeGroupNameViewState, onEvent, composer, changedFlags);
                break;
            }
            case 2: {
                ChatScreenState chatScreenState = (ChatScreenState) this.target;
                Function1 onEvent = (Function1) this.callback;
                // Unboxing here has the same effect: a null changedArg fails with
                // NullPointerException.
                num.intValue();
                int flags = this.flags;
                int changedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                ChatUiKt.NewChatEmptyState(chatScreenState, onEvent, composer, changedFlags);
                break;
            }
            case 3: {
                String str = (String) this.target;
                List list = (List) this.callback;
                num.intValue();
                int flags = this.flags;
                int changedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                ChannelComposables.TitledList(str, list, composer, changedFlags);
                break;
            }
            case 4: {
                ChatListMessageItem chatListMessageItem = (ChatListMessageItem) this.target;
                ChannelConfig channelConfig = (ChannelConfig) this.callback;
                num.getClass();
                int flags = this.flags;
                int changedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                MediaUtils.MessageItemContent(chatListMessageItem, channelConfig, composer, changedFlags);
                break;
            }
            case 5: {
                ValbeNexViewState valbeNexViewState = (ValbeNexViewState) this.target;
                Function1 onEvent = (Function1) this.callback;
                num.getClass();
                int flags = this.flags;
                int changedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                ChannelComposables.ValbeNexContent(valbeNexViewState, onEvent, composer, changedFlags);
                break;
            }
            // Reached by every variant outside 0 to 5.
            default: {
                ChatListItem chatListItem = (ChatListItem) this.target;
                Modifier2 modifier2 = (Modifier2) this.callback;
                num.getClass();
                int flags = this.flags;
                int changedFlags = ComposerUtils.updateChangedFlags(flags | 1);
                ContentRenderer.ChatListItemContent(chatListItem, modifier2, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
