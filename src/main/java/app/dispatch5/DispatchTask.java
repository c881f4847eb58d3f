/*
 * Runs handler.handle(request) when executed. The kind value is stored but every value leads to
 * the same single call.
 */
package app.dispatch5;

import editing.EditMode;

import dates.DateField;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final EditMode handler;
    public final DateField request;

    public DispatchTask(EditMode handler, DateField request, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void run() {
        // Case 0 and the default branch make the identical call, so the choice of kind does not
        // change what runs.
        switch (kind) {
            case 0:
                handler.handle(request);
                return;
            default:
                handler.handle(request);
                return;
        }
    }
}
