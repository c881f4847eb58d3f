/*
 * Zero-argument click handler that wraps the stored items in an action: OnForwardClicked for kind
 * 0 and OnShareClicked for any other kind. It hands that action to onEdit and then resets the
 * SwipeItemStore.
 */
package app.dispatch;

import app.swipe.SwipeItemStore;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OpenEditorAction implements Function0 {
    public final int kind;
    public final Function1 onEdit;
    public final List items;
    public final SwipeItemStore onDismiss;

    public OpenEditorAction(Function1 onEdit, List items, SwipeItemStore onDismiss, int kind) {
        this.kind = kind;
        this.onEdit = onEdit;
        this.items = items;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                OnForwardClicked action = new OnForwardClicked(this.items);
                this.onEdit.invoke(action);
                // The reset runs only after onEdit returns, so if onEdit throws, the swipe state
                // is not reset.
                this.onDismiss.reset();
                return Unit.INSTANCE;
            }
            default: {
                OnShareClicked action = new OnShareClicked(this.items);
                this.onEdit.invoke(action);
                this.onDismiss.reset();
                return Unit.INSTANCE;
            }
        }
    }
}
