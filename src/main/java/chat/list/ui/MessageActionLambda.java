/*
 * Binds a Message to a callback as a no-argument function, and kind decides what the callback
 * receives. It gets either the bare message, the message wrapped in ReplayTo, StackView or
 * RequestedRequested, or the message only if MessageFilters.isActionable accepts it. Both
 * constructors store the same three values and differ only in parameter order, so call sites may
 * pass the message or the callback first.
 */
package chat.list.ui;

import io.getstream.chat.android.models.Message;

import items.ReplayTo;
import items.RequestedRequested;
import items.StackView;

import filters.MessageFilters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MessageActionLambda implements Function0 {
    public final int kind;
    public final Message message;
    public final Function1 callback;

    public MessageActionLambda(Message message, Function1 callback, int i) {
        this.kind = i;
        this.message = message;
        this.callback = callback;
    }

    /**
     * Sets the same fields as the other constructor; both argument orders give identical behaviour
     * for the same kind.
     */
    public MessageActionLambda(Function1 callback, Message message, int i) {
        this.kind = i;
        this.callback = callback;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0, 2 to 8 and 12 to 16 forward the message unchanged. No branch checks the
        // callback for null, so a null callback throws on invoke.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 1:
                // Only forwards messages accepted by the filter.
                if (MessageFilters.isActionable(this.message)) {
                    this.callback.invoke(this.message);
                }
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            // Kinds 9, 10 and 11 are the only ones that wrap the message before forwarding, each
            // in a different type.
            case 9:
                this.callback.invoke(new ReplayTo(this.message));
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(new StackView(this.message));
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(new RequestedRequested(this.message));
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            // Kind 17 and any other unlisted value, including negatives, behave like kind 1: the
            // callback fires only for messages the filter accepts, and Unit is returned either
            // way.
            default:
                if (MessageFilters.isActionable(this.message)) {
                    this.callback.invoke(this.message);
                }
                return Unit.INSTANCE;
        }
    }
}
