/*
 * A callback that runs action only when the current state does not ask for an exit confirmation.
 * If the state does ask, it sets flag to true instead of running action. Kinds 0 and 1 read
 * UiState.showExitConfirmation, and every other kind reads
 * MathToolUiState.shouldShowExitConfirmation.
 */
package app.chat.sending;

import app.chat.MathToolUiState;

import compose.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {

    public final int kind;
    public final Function0 action;
    public final MutableState state;
    public final MutableState flag;

    /**
     * The argument order differs from the field order: kind, state, flag, then action.
     */
    public ConditionalAction(int kind, MutableState state, MutableState flag, Function0 action) {

        this.kind = kind;

        this.action = action;
        this.state = state;
        this.flag = flag;

    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                // state must hold a UiState for kinds 0 and 1 and a MathToolUiState otherwise, or
                // the cast throws ClassCastException. This class only ever sets flag to true and
                // never resets it.
                if (((UiState) state.getValue()).showExitConfirmation) {
                    flag.setValue(Boolean.TRUE);
                } else {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (((UiState) state.getValue()).showExitConfirmation) {
                    flag.setValue(Boolean.TRUE);
                } else {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (((MathToolUiState) state.getValue()).shouldShowExitConfirmation) {
                    flag.setValue(Boolean.TRUE);
                } else {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (((MathToolUiState) state.getValue()).shouldShowExitConfirmation) {
                    flag.setValue(Boolean.TRUE);
                } else {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }

    }

}
