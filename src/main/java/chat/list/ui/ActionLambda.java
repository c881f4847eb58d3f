/*
 * Wraps a callback and a ChatListMessageItem as a no-argument Kotlin function. When invoked, it
 * hands the item's user to the callback, and kind decides whether the user is passed bare or
 * wrapped in OnNavigateToUser.
 */
package chat.list.ui;

import app.chat.detail.OnNavigateToUser;

import items.ChatListMessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ChatListMessageItem state;

    public ActionLambda(Function1 callback, ChatListMessageItem chatListMessageItem, int i) {
        this.kind = i;
        this.callback = callback;
        this.state = chatListMessageItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 behave the same way: a null callback is skipped and Unit is still
        // returned.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(this.state.item.getUser());
                }
                return Unit.INSTANCE;
            case 1:
                Function1 function12 = this.callback;
                if (function12 != null) {
                    function12.invoke(this.state.item.getUser());
                }
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 ends up here, for example 2. This branch invokes the
            // callback without a null check, so the callback must be non-null for these kinds.
            default:
                this.callback.invoke(new OnNavigateToUser(this.state.item.getUser()));
                return Unit.INSTANCE;
        }
    }
}
