/*
 * Composable content callback that draws a list of items with an item action callback as a
 * settings list, an attachment list or a reaction list. The kind given at construction picks the
 * view. Each call takes the Composer from its first argument and forwards the list, the callback
 * and the flags with the low bit set.
 */
package app.navigation;

import app.chat3.AttachmentUtils;
import app.chat3.ReactionComposables;
import app.ui.shared.ComposeScreens;
import compose.Composer;
import compose.ComposerUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onItemAction;
    public final int flags;

    /**
     * Kind 0 gives SettingsList and kind 1 gives AttachmentList; any other value, including a
     * negative one, gives ReactionList.
     */
    public ListContentLambda(List items, Function1 onItemAction, int i, int i2) {
        this.kind = i2;
        this.items = items;
        this.onItemAction = onItemAction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.kind) {
            case 0: {
                int i = ComposerUtils.K(this.flags | 1);
                ComposeScreens.SettingsList(this.items, this.onItemAction, composer, i);
                return Unit.INSTANCE;
            }
            case 1: {
                int i = ComposerUtils.K(this.flags | 1);
                AttachmentUtils.AttachmentList(this.items, this.onItemAction, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = ComposerUtils.K(this.flags | 1);
                ReactionComposables.ReactionList(this.items, this.onItemAction, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
