/*
 * A no-argument callback that sends one fixed action to the owning DocumentToolViewModel through
 * handleAction. Kind 0 sends SendAction.INSTANCE and every other kind sends CancelAction.INSTANCE.
 * Each call returns Unit after handleAction returns.
 */
package app.chat.sending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {

    public final int kind;
    public final DocumentToolViewModel owner;

    public StateSetter(DocumentToolViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                {
                    SendAction send = SendAction.INSTANCE;
                    owner.handleAction(send);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CancelAction cancel = CancelAction.INSTANCE;
                    owner.handleAction(cancel);
                    return Unit.INSTANCE;
                }
        }

    }
}
