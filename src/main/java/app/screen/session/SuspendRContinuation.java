/*
 * Continuation frame for ScreenViewModel.load. It stores the resumed result and has fields for a
 * view model and a message id, and on resume it re-enters load with itself.
 */
package app.screen.session;

public final class SuspendRContinuation extends dr.c_2 {

    public int state;
    public Object result;
    public ScreenViewModel model;
    public String messageId;

    public final ScreenViewModel owner;

    public SuspendRContinuation(ScreenViewModel owner, dr.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing Integer.MIN_VALUE keeps the lower 31 bits and sets only the sign bit, so a state
        // of 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return ScreenViewModel.load(this.owner, null, this);
    }
}
