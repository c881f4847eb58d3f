/*
 * Click action for the response styles screen that, by kind, sends a toggle event, sends a confirm
 * event, or starts saving the selected style on the view model's coroutine scope.
 */
package app.navigation.retry;

import androidx.lifecycle.ViewModelKt;

import coroutine.scope.CoroutineBuilders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatchLambda implements Function0 {
    public final int kind;
    public final ResponseStylesViewModel messageViewModel;

    public ActionDispatchLambda(ResponseStylesViewModel messageViewModel, int i) {
        this.kind = i;
        this.messageViewModel = messageViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ToggleEvent toggleEvent = ToggleEvent.INSTANCE;
                this.messageViewModel.onAction(toggleEvent);
                return Unit.INSTANCE;
            case 1:
                ConfirmEvent confirmEvent = ConfirmEvent.INSTANCE;
                this.messageViewModel.onAction(confirmEvent);
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 launches the save; launch returns at once and the save
            // runs in viewModelScope, which is cancelled when the view model is cleared.
            default:
                ResponseStylesViewModel responseStylesViewModel3 = this.messageViewModel;
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(responseStylesViewModel3), null, null, new SaveSelectedStyleContinuation(responseStylesViewModel3, null), 3);
                return Unit.INSTANCE;
        }
    }
}
