/*
 * Clears the controller held by an attachment view model when invoked with no arguments, returning
 * Unit.
 */
package chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import chat.messageactions.AttachmentViewModel;

public final class ClearLambda implements Function0 {
    public final int mode;

    public final AttachmentViewModel viewModel ;

    public ClearLambda( AttachmentViewModel viewModel, int mode) {
        this.mode=mode;
        this.viewModel = viewModel;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {

        int mode = this.mode;

        // Every mode reaches the same clear call; the stored mode does not change the result.
        switch(mode){

            case 0 -> {
                viewModel.controller.clear();
                return Unit.INSTANCE;
            }
            default -> {
                viewModel.controller.clear();
                return Unit.INSTANCE;
            }

        }

    }
}
