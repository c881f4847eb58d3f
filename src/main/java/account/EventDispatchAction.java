/*
 * Callbacks that forward a fixed lifecycle or navigation event to AccountViewModel.onAction, with
 * kind choosing the event.
 */
package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatchAction implements Function0 {
    public final int kind;
    public final AccountViewModel viewModel;

    public EventDispatchAction(AccountViewModel accountViewModel, int i) {
        this.kind = i;
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends the create event and kind 1 the start event. Every other value, such as 2
        // or -1, sends the navigate-back event. Each call returns Unit.
        switch (this.kind) {
            case 0:
                {
                    CreateEvent createEvent = CreateEvent.INSTANCE;
                    this.viewModel.onAction(createEvent);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    StartEvent startEvent = StartEvent.INSTANCE;
                    this.viewModel.onAction(startEvent);
                    return Unit.INSTANCE;
                }
            default:
                {
                    NavigateBackClickedEvent navigateBackClickedEvent = NavigateBackClickedEvent.INSTANCE;
                    this.viewModel.onAction(navigateBackClickedEvent);
                    return Unit.INSTANCE;
                }
        }
    }
}
