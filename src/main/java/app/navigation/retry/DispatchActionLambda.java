/*
 * Click action that wraps the current value of a shared storage object in a ContentLayout and
 * passes it to the captured action callback; both kind branches do the same.
 */
package app.navigation.retry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchActionLambda implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final DefaultStorage state;

    public DispatchActionLambda(Function1 function1, DefaultStorage stateRef, int i) {
        this.kind = i;
        this.onAction = function1;
        this.state = stateRef;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // state.value is read at click time, not at construction, so later writes to the
                // storage are picked up.
                ContentLayout contentLayout = new ContentLayout(this.state.value);
                this.onAction.invoke(contentLayout);
                return Unit.INSTANCE;
            default:
                ContentLayout contentLayout2 = new ContentLayout(this.state.value);
                this.onAction.invoke(contentLayout2);
                return Unit.INSTANCE;
        }
    }
}
