/*
 * Zero-argument callback that hides a StreakBestiePopupViewState by setting its isVisible value to
 * Boolean.FALSE, then returns Unit.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetToFalseAction implements Function0 {
    public final int kind;
    public final StreakBestiePopupViewState state;

    public ResetToFalseAction(StreakBestiePopupViewState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Both branches set the same value, so any kind gives the same effect; repeated calls
        // leave it false.
        switch (kind) {
            case 0:
                state.isVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                state.isVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
