/*
 * A Function0 that runs a stored action and updates a boolean MutableState, with the order and the
 * condition picked by kind.
 */
package app.chat.input;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final MutableState state;

    public DismissAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.action = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 runs the action every time and then leaves the state true.
                this.action.invoke();
                this.state.setValue(Boolean.TRUE);
                break;
            case 1:
                MutableState mutableState = this.state;
                // Guards the action so it runs at most once for each time the state is false.
                // While the state stays true, invoke does nothing.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                    mutableState.setValue(Boolean.TRUE);
                    break;
                }
                break;
            default:
                // Any other kind clears the state before the action runs, so the action reads
                // false.
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
