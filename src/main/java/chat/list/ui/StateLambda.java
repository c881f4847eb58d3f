/*
 * Defers an itemState call for one ChatListMessageItem, with kind choosing the target: 0 is
 * ButtonComposable, 1 is ChatUiKt, 2 and 3 are ChatComposeUtilsKt, and any other value is
 * MediaUtils. Each branch casts the first argument to k_2, unboxes the second only to confirm it
 * is a non-null Integer, and forwards changedBits with bit 0 set.
 */
package chat.list.ui;

import items.ChatListMessageItem;

import app.chat.ui7.ChatUiKt;
import app.chat3.ChatComposeUtilsKt;
import app.chat3.MediaUtils;

import T0.k_2;
import T0.v_2;

import messageitems.ButtonComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final int kind;
    public final ChatListMessageItem state;
    public final int changedBits;

    /**
     * Change bits come before kind: (item, 2, 3) stores changedBits 2 and kind 3, so
     * ChatComposeUtilsKt.itemState receives v_2.K(2 | 1), that is v_2.K(3).
     */
    public StateLambda(ChatListMessageItem chatListMessageItem, int i, int i2) {
        this.kind = i2;
        this.state = chatListMessageItem;
        this.changedBits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).intValue();
                int changed = v_2.K(this.changedBits | 1);
                ButtonComposable.itemState(this.state, composer, changed);
                return Unit.INSTANCE;
            case 1:
                k_2 composer2 = (k_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = v_2.K(this.changedBits | 1);
                ChatUiKt.itemState(this.state, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                k_2 composer3 = (k_2) obj;
                ((Integer) obj2).intValue();
                int changed3 = v_2.K(this.changedBits | 1);
                ChatComposeUtilsKt.itemState(this.state, composer3, changed3);
                return Unit.INSTANCE;
            // Kind 3 repeats kind 2 exactly, and both reach the same method.
            case 3:
                k_2 composer4 = (k_2) obj;
                ((Integer) obj2).intValue();
                int changed4 = v_2.K(this.changedBits | 1);
                ChatComposeUtilsKt.itemState(this.state, composer4, changed4);
                return Unit.INSTANCE;
            default:
                k_2 composer5 = (k_2) obj;
                ((Integer) obj2).intValue();
                int changed5 = v_2.K(this.changedBits | 1);
                MediaUtils.itemState(this.state, composer5, changed5);
                return Unit.INSTANCE;
        }
    }
}
