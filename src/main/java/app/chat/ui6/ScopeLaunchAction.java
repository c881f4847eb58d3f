package app.chat.ui6;

import kotlinx.coroutines.CoroutineScope;
import Es.H_2;

import androidx.compose.material3.SheetState;

import app.profile.ui.SuspendActionRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click-style action that starts a coroutine in the given scope instead of running the work
 * inline.
 */
public final class ScopeLaunchAction implements Function0 {
    public final Function0 action;
    public final int kind;
    public final CoroutineScope scope;
    public final SheetState state;

    public ScopeLaunchAction(CoroutineScope scope, SheetState state, Function0 action, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                DelayedActionCoroutine block = new DelayedActionCoroutine(this.state, null, this.action);
                // The call returns at once; the launched block runs the captured action later.
                H_2.x(this.scope, null, null, block, 3);
                return Unit.INSTANCE;
            }
            // Kinds 1 and default are identical, both using the suspend runner.
            case 1: {
                SuspendActionRunner runner = new SuspendActionRunner(this.state, null, action);
                H_2.x(this.scope, null, null, runner, 3);
                return Unit.INSTANCE;
            }
            default: {
                SuspendActionRunner runner = new SuspendActionRunner(this.state, null, action);
                H_2.x(this.scope, null, null, runner, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
