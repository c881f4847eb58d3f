/*
 * A zero-argument callback that, on each invoke, builds a fresh suspend block from the stored
 * state and action and hands it to H_2.x with the stored scope. Kind 0 builds a
 * DelayedActionCoroutine. Every other kind builds a SuspendActionRunner, so kinds 1 and up behave
 * the same.
 */
package app.chat.ui6;

import Es.E_2;
import Es.H_2;

import Q0.C2_2;

import app.profile.ui.SuspendActionRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScopeLaunchAction implements Function0 {
    public final Function0 action;
    public final int kind;
    public final E_2 scope;
    public final C2_2 state;

    public ScopeLaunchAction(E_2 scope, C2_2 state, Function0 action, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // A new block is created on each call, so repeated invokes never share one block
                // instance.
                DelayedActionCoroutine block = new DelayedActionCoroutine(this.state, null, this.action);
                H_2.x(this.scope, null, null, block, 3);
                return Unit.INSTANCE;
            }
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
