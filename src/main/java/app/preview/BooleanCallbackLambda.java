/*
 * Turns a dialog model's dismiss action into a no-argument function whose kind picks the flag it
 * passes, returning Unit after each call.
 */
package app.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanCallbackLambda implements Function0 {

    public final int kind;

    public final ProActiveMessageAlertDialogUiModel model;

    public BooleanCallbackLambda(ProActiveMessageAlertDialogUiModel proActiveMessageAlertDialogUiModel, int kind) {
        this.kind = kind;
        this.model = proActiveMessageAlertDialogUiModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes false; every other kind, not just 1, passes true.
        switch (this.kind) {
            case 0:
                this.model.getDismissAction().invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.model.getDismissAction().invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
