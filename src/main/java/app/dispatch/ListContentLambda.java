/*
 * Composable Function2 that renders a list with a selection callback. Kind 0 calls
 * ChannelNameFormatter.itemList, and any other kind calls PollOptionRow.pollOptions, each with the
 * stored items and callback.
 */
package app.dispatch;

import app.chat3.PollOptionRow;

import chat.ui.ChannelNameFormatter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onItemSelected;

    public ListContentLambda(List items, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.items = items;
        this.onItemSelected = function1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        T0.k_2 composer = (T0.k_2) composerObj;
        ((Integer) changedObj).getClass();

        // The Integer cast before the switch throws for a non-Integer argument. Both branches then
        // build their flags from the constant 1, not from that argument or any stored value.
        switch (kind) {
            case 0: {
                int flags = T0.v_2.K(1);
                ChannelNameFormatter.itemList(this.items, this.onItemSelected, composer, flags);
                return Unit.INSTANCE;
            }

            default: {
                int flags = T0.v_2.K(1);
                PollOptionRow.pollOptions(this.items, this.onItemSelected, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
