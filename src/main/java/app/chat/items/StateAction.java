/*
 * Binds a Function1 to a ChatChannel so that invoke applies the action to that channel. The mode
 * chosen at construction decides whether the channel's enabled flag gates the call.
 */
package app.chat.items;

import app.solvilia.ChatChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateAction implements Function0 {
    public final Function1 action;
    public final int mode;
    public final ChatChannel state;

    /**
     * The two constructors differ only in argument order and leave the object in the same state,
     * so call sites may use either one.
     */
    public StateAction(Function1 action, ChatChannel state, int mode) {
        this.mode = mode;
        this.action = action;
        this.state = state;
    }

    public StateAction(ChatChannel state, Function1 action, int mode) {
        this.mode = mode;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 always call the action. Mode 2 and any other value call it only while
        // state.enabled is true, and that flag is read at each invoke rather than at construction.
        switch (mode) {
            case 0: {
                action.invoke(this.state);
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke(this.state);
                return Unit.INSTANCE;
            }
            case 2: {
                ChatChannel state = this.state;
                if (state.enabled) {
                    action.invoke(state);
                }
                return Unit.INSTANCE;
            }
            default: {
                ChatChannel state = this.state;
                if (state.enabled) {
                    action.invoke(state);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
