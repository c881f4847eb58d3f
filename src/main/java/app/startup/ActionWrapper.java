/*
 * A Function0 that passes one fixed singleton to the stored Function1 callback on each call, with
 * kind choosing which singleton. The callback's return value is discarded and Unit is returned.
 */
package app.startup;

import app.auth.events.CompletionRequestData;
import app.auth.events.LoginEvent;
import app.auth.events.LogoutEvent;
import app.auth.events.UiState;
import app.home.LoadingState;
import app.home2.CardScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionWrapper implements Function0 {
    /**
     * Called exactly once per invoke with the singleton that kind selects.
     */
    public final Function1 block;
    public final int kind;

    public ActionWrapper(int i, Function1 function1) {
        this.kind = i;
        this.block = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 3 and 4 both send CardScope. Any kind outside 0 through 7, negatives included,
        // sends CompletionRequestData.
        switch (this.kind) {
            case 0:
                // ConfirmEvent and DismissEvent are used without an import, so they resolve within
                // this package.
                this.block.invoke(ConfirmEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.block.invoke(DismissEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.block.invoke(LoadingState.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.block.invoke(CardScope.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.block.invoke(CardScope.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.block.invoke(LoginEvent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.block.invoke(UiState.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.block.invoke(LogoutEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.block.invoke(CompletionRequestData.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
