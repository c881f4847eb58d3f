/*
 * Callback that forwards one fixed singleton event to the view model's onAction, chosen by index:
 * 0 sends CardScope, 1 BackEvent, 2 ToggleEvent, and any other index UiState. It returns Unit
 * after the call.
 */
package app.chat4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateEventAction implements Function0 {
    public final int index;
    public final ChatViewModel viewModel;

    public NavigateEventAction(ChatViewModel chatViewModel, int i) {
        this.index = i;
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.viewModel.onAction(CardScope.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onAction(BackEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onAction(ToggleEvent.INSTANCE);
                return Unit.INSTANCE;
            // Index 3 and every out-of-range index send UiState.
            default:
                this.viewModel.onAction(UiState.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
