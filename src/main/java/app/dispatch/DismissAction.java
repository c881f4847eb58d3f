/*
 * Zero-argument callback that resets the given SwipeItemStore when invoked. All three branches of
 * the kind switch perform the same reset and return Unit, so the kind value does not change the
 * effect.
 */
package app.dispatch;

import app.swipe.SwipeItemStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int kind;
    public final SwipeItemStore callback;

    public DismissAction(SwipeItemStore callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.reset();
                return Unit.INSTANCE;
            case 1:
                this.callback.reset();
                return Unit.INSTANCE;
            default:
                this.callback.reset();
                return Unit.INSTANCE;
        }
    }
}
