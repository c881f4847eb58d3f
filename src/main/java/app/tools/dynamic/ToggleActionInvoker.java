/*
 * Bundles a target object, a callback and two booleans into one Function2 that, given a Composer
 * and an Integer, renders one of five screens chosen by kind. The Integer is unboxed and its value
 * discarded. Each branch casts target and callback to the types its render call needs, so a kind
 * must always be paired with matching values or the cast throws ClassCastException. The two
 * booleans are passed straight through to the chosen render call.
 */
package app.tools.dynamic;

import app.chat3.ChannelComposables;
import app.navigation.retry.ResponseStyleUiModel;
import app.ui.shared.ComposeScreens;
import app.ui5.ChatScreenState;
import callbacks.SelectCallback;
import compose.Composer;
import compose.ComposerUtils;
import modifier.Modifier2;
import tracking.AnalyticsKt;
import allchats.AllChatsScreens;
import errors.ErrorUnwrapper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleActionInvoker implements Function2 {
    /**
     * Selects the branch in invoke; values 0 to 3 have their own case and everything else renders
     * the all-chats header.
     */
    public final int kind;

    /**
     * Generic form where kind comes from i2; it is the only constructor that can produce kinds 0
     * and 3.
     */
    public ToggleActionInvoker(Object obj, boolean z, boolean z2, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.enabled = z;
        this.flag = z2;
        this.callback = function1;
    }

    /**
     * Fixes kind 2, storing the chat screen state as target and the Function1 as callback.
     */
    public ToggleActionInvoker(ChatScreenState chatScreenState, Function1 function1, boolean z, boolean z2, int i) {
        this.kind = 2;
        this.target = chatScreenState;
        this.callback = function1;
        this.enabled = z;
        this.flag = z2;
    }

    /**
     * Fixes kind 4, which has no case of its own and reaches the default branch with a Function0
     * callback.
     */
    public ToggleActionInvoker(Modifier2 modifier2, boolean z, Function0 function0, boolean z2, int i) {
        this.kind = 4;
        this.target = modifier2;
        this.enabled = z;
        this.callback = function0;
        this.flag = z2;
    }

    /**
     * Fixes kind 1; target holds the error title string and callback the retry action.
     */
    public ToggleActionInvoker(boolean z, String str, boolean z2, Function0 function0, int i) {
        this.kind = 1;
        this.enabled = z;
        this.target = str;
        this.flag = z2;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            // Kind 0 needs an ArrayList target and a Function1 callback for the button footer.
            case 0:
                Composer p0 = (Composer) obj;
                ((Integer) obj2).intValue();
                ArrayList arrayList = (ArrayList) target;
                Function1 function1 = (Function1) callback;
                ComposeScreens.ButtonFooter(arrayList, enabled, flag, function1, p0, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Kind 1 passes enabled before the title and flag after it, matching
            // renderErrorMessage's parameter order.
            case 1:
                Composer p02 = (Composer) obj;
                ((Integer) obj2).intValue();
                String title = (String) target;
                Function0 onRetry = (Function0) callback;
                ErrorUnwrapper.renderErrorMessage(enabled, title, flag, onRetry, p02, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Kind 2 uses a different changed-flags input from the other branches.
            case 2:
                Composer p03 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatScreenState state = (ChatScreenState) target;
                Function1 move = (Function1) callback;
                AnalyticsKt.renderChatScreen(state, move, enabled, flag, p03, ComposerUtils.updateChangedFlags(3505));
                return Unit.INSTANCE;
            // Kind 3 is reachable only through the generic constructor and needs a
            // ResponseStyleUiModel target with a Function1 callback.
            case 3:
                Composer p04 = (Composer) obj;
                ((Integer) obj2).intValue();
                ResponseStyleUiModel uiModel = (ResponseStyleUiModel) target;
                Function1 onPickStyle = (Function1) callback;
                ChannelComposables.renderResponseStyle(uiModel, enabled, flag, onPickStyle, p04, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Kind 4 and any unmatched kind land here; target must be a Modifier2 and callback a
            // Function0, and the callback is passed between the two booleans.
            default:
                Composer p05 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier2 modifier = (Modifier2) target;
                Function0 onHeaderMenuAction = (Function0) callback;
                AllChatsScreens.render(modifier, enabled, onHeaderMenuAction, flag, p05, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * target and callback are typed Object because their real types differ per kind; each is
     * written once by a constructor.
     */
    public final Object target;

    public final Object callback;

    public final boolean enabled;

    public final boolean flag;
}
