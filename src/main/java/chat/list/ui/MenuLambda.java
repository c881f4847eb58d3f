/*
 * Defers a reactionMenu call for a message item, a reaction sorting and a selection callback.
 * Kinds 0 and 1 call ButtonComposable.reactionMenu, while kind 2 and every other value call
 * MediaUtils.reactionMenu. Within each pair the branches are identical, so kind only selects the
 * target class.
 */
package chat.list.ui;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import items.ChatListMessageItem;

import app.chat3.MediaUtils;

import T0.k_2;
import T0.v_2;

import messageitems.ButtonComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuLambda implements Function2 {
    public final int kind;
    public final ChatListMessageItem state;
    public final ReactionSortingByFirstReactionAt sorting;
    public final Function1 onSelect;
    public final int changedBits;

    /**
     * The last int is the kind and the one before it the change bits: (item, sorting, f, 4, 2)
     * calls MediaUtils with changedBits 4.
     */
    public MenuLambda(ChatListMessageItem chatListMessageItem, ReactionSortingByFirstReactionAt reactionSortingByFirstReactionAt, Function1 onSelect, int i, int i2) {
        this.kind = i2;
        this.state = chatListMessageItem;
        this.sorting = reactionSortingByFirstReactionAt;
        this.onSelect = onSelect;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the first argument to k_2, requires the second to be an Integer and
        // forwards changedBits with bit 0 set, so 4 becomes 5 before v_2.K.
        switch (this.kind) {
            case 0:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).getClass();
                int changed = v_2.K(this.changedBits | 1);
                ButtonComposable.reactionMenu(this.state, this.sorting, this.onSelect, composer, changed);
                return Unit.INSTANCE;
            case 1:
                k_2 composer2 = (k_2) obj;
                ((Integer) obj2).getClass();
                int changed2 = v_2.K(this.changedBits | 1);
                ButtonComposable.reactionMenu(this.state, this.sorting, this.onSelect, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                k_2 composer3 = (k_2) obj;
                ((Integer) obj2).getClass();
                int changed3 = v_2.K(this.changedBits | 1);
                MediaUtils.reactionMenu(this.state, this.sorting, this.onSelect, composer3, changed3);
                return Unit.INSTANCE;
            default:
                k_2 composer4 = (k_2) obj;
                ((Integer) obj2).getClass();
                int changed4 = v_2.K(this.changedBits | 1);
                MediaUtils.reactionMenu(this.state, this.sorting, this.onSelect, composer4, changed4);
                return Unit.INSTANCE;
        }
    }
}
