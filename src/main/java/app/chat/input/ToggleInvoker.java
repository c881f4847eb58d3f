/*
 * A Function0 that sends the negation of a captured boolean to its callback. All three kind
 * branches do the same thing, so kind does not change the result. For example, value true sends
 * false.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleInvoker implements Function0 {
    public final int kind;
    public final Function1 onChange;
    public final boolean value;

    public ToggleInvoker(int i, Function1 function1, boolean z) {
        this.kind = i;
        this.onChange = function1;
        this.value = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // value is fixed at construction, so calling invoke twice sends the same value
                // twice instead of alternating.
                this.onChange.invoke(Boolean.valueOf(!this.value));
                return Unit.INSTANCE;
            case 1:
                this.onChange.invoke(Boolean.valueOf(!this.value));
                return Unit.INSTANCE;
            default:
                this.onChange.invoke(Boolean.valueOf(!this.value));
                return Unit.INSTANCE;
        }
    }
}
