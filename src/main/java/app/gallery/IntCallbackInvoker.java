/*
 * Wraps a Function1 and an int so that a call with no arguments passes the boxed int to the
 * callback and returns Unit.
 */
package app.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackInvoker implements Function0 {
    public final Function1 callback;
    public final int value;

    public IntCallbackInvoker(int i, Function1 function1) {
        this.callback = function1;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
