/*
 * Replays a stateContent call for a ChatStateHolder. Kind 0 goes to ActionButton and any other
 * kind to ReactionComposables; each receives the k_2 first argument and changedBits with bit 0
 * set.
 */
package chat.list.ui;

import app.chat3.ReactionComposables;

import T0.k_2;
import T0.v_2;

import items.ChatStateHolder;

import listitems.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
    public final int kind;
    public final ChatStateHolder state;
    public final int changedBits;

    /**
     * The first int is the change bits and the second the kind: (holder, 2, 0) stores changedBits
     * 2 and kind 0, and invoke then forwards 2 | 1 = 3 to v_2.K.
     */
    public ListItemLambda(ChatStateHolder chatStateHolder, int i, int i2) {
        this.kind = i2;
        this.state = chatStateHolder;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).intValue();
                int changed = v_2.K(this.changedBits | 1);
                ActionButton.stateContent(this.state, composer, changed);
                return Unit.INSTANCE;
            default:
                k_2 composer2 = (k_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = v_2.K(this.changedBits | 1);
                ReactionComposables.stateContent(this.state, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
