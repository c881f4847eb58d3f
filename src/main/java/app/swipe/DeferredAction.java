/*
 * Zero-argument function that runs the before callback and then passes block an action object
 * built around the chat view. The kind fixed at construction picks that object: OnStartEndAction
 * for 0, OnEndActionCancelled otherwise.
 */
package app.swipe;

import app.message.ChatView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Function0 before;

    public final Function1 block;
    public final ChatView scope;

    public DeferredAction(final Function0 before, final Function1 block, final ChatView scope, final int kind) {
        super();
        this.kind = kind;
        this.before = before;
        this.block = block;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Only 0 is singled out; any other value, negative included, takes the default branch.
        switch (kind) {
            case 0: {
                // before runs first in both branches, so its effects are in place when block
                // receives the action.
                this.before.invoke();
                OnStartEndAction onStartEndAction = new OnStartEndAction(scope);
                this.block.invoke(onStartEndAction);
                return Unit.INSTANCE;
            }
            default: {
                this.before.invoke();
                OnEndActionCancelled onEndAction = new OnEndActionCancelled(this.scope);
                this.block.invoke(onEndAction);
                return Unit.INSTANCE;
            }
        }
    }
}
