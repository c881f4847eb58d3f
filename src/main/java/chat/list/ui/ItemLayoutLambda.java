/*
 * Defers one of two itemLayout calls, both taking the same layout state, message item and dismiss
 * callback, until invoked with a k_2 and an Integer. Kind 0 targets ButtonComposable, and any
 * other kind targets MediaUtils.
 */
package chat.list.ui;

import layout.LayoutState;

import items.ChatListMessageItem;

import app.chat3.MediaUtils;

import T0.k_2;
import T0.v_2;

import messageitems.ButtonComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemLayoutLambda implements Function2 {
    public final int kind;
    public final LayoutState layoutState;
    public final ChatListMessageItem state;
    public final Function0 onDismiss;
    public final int changedBits;

    /**
     * The int arguments come as change bits, then kind: new ItemLayoutLambda(s, item, f, 6, 1)
     * stores changedBits 6 and kind 1, which selects MediaUtils.
     */
    public ItemLayoutLambda(LayoutState layoutState, ChatListMessageItem chatListMessageItem, Function0 onDismiss, int i, int i2) {
        this.kind = i2;
        this.layoutState = layoutState;
        this.state = chatListMessageItem;
        this.onDismiss = onDismiss;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is forced on, so 6 becomes 7 before conversion. The Integer argument only
                // has to pass the cast; its value is ignored.
                int changed = v_2.K(this.changedBits | 1);
                ButtonComposable.itemLayout(this.layoutState, this.state, this.onDismiss, composer, changed);
                return Unit.INSTANCE;
            default:
                k_2 composer2 = (k_2) obj;
                ((Integer) obj2).getClass();
                int changed2 = v_2.K(this.changedBits | 1);
                MediaUtils.itemLayout(this.layoutState, this.state, this.onDismiss, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
