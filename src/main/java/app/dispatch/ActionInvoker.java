/*
 * Turns a mode number fixed at construction into one action on a SwipeItemStore and a callback,
 * which runs each time invoke is called with no arguments. Modes 0 and 1 reset the store and then
 * send a fixed singleton. Mode 2 sends the current items only while the store's context is a
 * SelectingState. Every other mode wraps the items in an event, sending it first and resetting
 * after. Each call returns Unit.INSTANCE.
 */
package app.dispatch;

import java.util.List;

import app.chat4.SelectedItemsEvent;
import app.chat4.SelectionClearedEvent;
import app.favorites.DoneEditClickedEvent;
import app.favorites.UnFavoriteClickedEvent;
import app.swipe.SwipeItemStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import selection.SelectingState;

public final class ActionInvoker implements Function0 {
    public final int mode;
    public final SwipeItemStore stateHolder;
    public final Function1 callback;

    public ActionInvoker(SwipeItemStore swipeItemStore, Function1 function1, int i) {
        this.mode = i;
        this.stateHolder = swipeItemStore;
        this.callback = function1;
    }
    /**
     * Fills the same fields as the first constructor, with the callback and store arguments in the
     * other order.
     */
    public ActionInvoker(Function1 function1, SwipeItemStore swipeItemStore, int i) {
        this.mode = i;
        this.callback = function1;
        this.stateHolder = swipeItemStore;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SwipeItemStore swipeItemStore;
        Function1 function1;
        // The mode never changes after construction, so one instance takes the same branch on
        // every invoke.
        int i = this.mode;
        Object obj = Unit.INSTANCE;
        switch (i) {
            case 0:
                this.stateHolder.reset();
                this.callback.invoke(CancelAction.INSTANCE);
                return obj;
            case 1:
                this.stateHolder.reset();
                this.callback.invoke(SelectionClearedEvent.INSTANCE);
                return obj;
            case 2:
                SwipeItemStore swipeItemStore2 = this.stateHolder;
                // Outside a SelectingState nothing is sent, but the store is still reset below.
                if (swipeItemStore2.context.getValue() instanceof SelectingState) {
                    this.callback.invoke(new SelectedItemsEvent((List) swipeItemStore2.items.getValue()));
                }
                swipeItemStore2.reset();
                return obj;
            case 3:
                UnFavoriteClickedEvent unFavoriteClickedEvent = new UnFavoriteClickedEvent((List) this.stateHolder.items.getValue());
                swipeItemStore = this.stateHolder;
                function1 = this.callback;
                function1.invoke(unFavoriteClickedEvent);
                swipeItemStore.reset();
                return obj;
            // Any mode not listed, including 4 or a negative value, takes this branch.
            default:
                DoneEditClickedEvent doneEditClickedEvent = new DoneEditClickedEvent((List) this.stateHolder.items.getValue());
                swipeItemStore = this.stateHolder;
                function1 = this.callback;
                function1.invoke(doneEditClickedEvent);
                swipeItemStore.reset();
                return obj;
        }
    }
}
