/*
 * A zero-argument callback that binds a Function1 to one QualifierOption. When invoked, it passes
 * that option to the function and returns Unit.INSTANCE.
 */
package app.chat.ui6;

import app.tools.model.QualifierOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithArgAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final QualifierOption data;

    public InvokeWithArgAction(Function1 action, QualifierOption data, int kind) {
        this.kind = kind;
        this.action = action;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the kind value never changes what happens.
        switch(this.kind) {
            case 0: {
                this.action.invoke(this.data);
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke(this.data);
                return Unit.INSTANCE;
            }
        }
    }
}
