/*
 * A two-argument callback holding one list and a kind. Kind 0 passes the list to
 * FlowDebouncer.itemList, kind 1 to ChannelNameFormatter.nameList, and any other kind to
 * ChatListComposables.chatList, each together with the first argument and v_2.K(1).
 */
package app.ui.composables;

import T0.k_2;
import T0.v_2;

import app.chat.ui7.ChannelNameFormatter;

import app.chat3.ChatListComposables;

import app.widgets.FlowDebouncer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListActionLambda implements Function2 {
    /**
     * A raw List whose element type must suit whichever target the kind selects; the same
     * reference is passed on unchanged.
     */
    public final List items;
    public final int kind;

    public ListActionLambda(int changed, int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                k_2 comp = (k_2) obj;
                ((Number)obj2).intValue();
                FlowDebouncer.itemList(this.items, comp, v_2.K(1));
                return Unit.INSTANCE;
            case 1:
                k_2 p3 = (k_2) obj;
                ((Number)obj2).intValue();
                ChannelNameFormatter.nameList(this.items, p3, v_2.K(1));
                return Unit.INSTANCE;
            // Kinds 2 and above all reach chatList.
            default:
                k_2 p = (k_2) obj;
                ((Number)obj2).intValue();
                ChatListComposables.chatList(this.items, p, v_2.K(1));
                return Unit.INSTANCE;
        }
    }
}
