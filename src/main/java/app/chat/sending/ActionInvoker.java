/*
 * Adapts a CameraTask to a no-argument function that returns Unit, so the task can be passed
 * wherever a Function0 callback is expected.
 */
package app.chat.sending;

import app.camera3.CameraTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the task for every kind
public final class ActionInvoker implements Function0 {

    public final int kind;
    public final CameraTask task;

    public ActionInvoker(CameraTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object invoke() {

        // kind is stored, but the 0, 1 and default branches are identical, so any int value
        // behaves the same way.
        switch (this.kind) {
            case 0:
                task.run();
                return Unit.INSTANCE;
            case 1:
                task.run();
                return Unit.INSTANCE;
            default:
                task.run();
                return Unit.INSTANCE;
        }

    }

}
