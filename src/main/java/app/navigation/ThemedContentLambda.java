/*
 * Composable content callback that needs only an action callback and flags, and draws one of five
 * small components by kind: a back button, conversation actions, conversation options, an action
 * panel or an action sheet. Each call takes the Composer from its first argument and passes the
 * callback along with the flags with the low bit set.
 */
package app.navigation;

import app.ui.shared.ComposeScreens;
import compose.Composer;
import compose.ComposerUtils;
import eg.RenderHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ro.ConversationScreens;

public final class ThemedContentLambda implements Function2 {
    public final int kind;
    public final Function1 onAction;
    public final int flags;

    /**
     * Unlike the sibling callbacks, flags comes first and kind second, followed by the callback;
     * kinds 0 to 3 map to their own cases, and any other value maps to ActionSheet.
     */
    public ThemedContentLambda(int i, int i2, Function1 onAction) {
        this.kind = i2;
        this.onAction = onAction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.kind) {
            case 0: {
                int i = ComposerUtils.K(this.flags | 1);
                ComposeScreens.BackButton(this.onAction, composer, i);
                return Unit.INSTANCE;
            }
            case 1: {
                int i = ComposerUtils.K(this.flags | 1);
                ConversationScreens.ActionsContent(this.onAction, composer, i);
                return Unit.INSTANCE;
            }
            case 2: {
                int i = ComposerUtils.K(this.flags | 1);
                ConversationScreens.OptionsContent(this.onAction, composer, i);
                return Unit.INSTANCE;
            }
            case 3: {
                int i = ComposerUtils.K(this.flags | 1);
                RenderHelper.ActionPanel(this.onAction, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = ComposerUtils.K(this.flags | 1);
                RenderHelper.ActionSheet(this.onAction, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
