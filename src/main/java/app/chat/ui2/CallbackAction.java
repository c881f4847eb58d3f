/*
 * Wraps a NavigationBottomSheetState as a no-argument function, so it can be handed out as a
 * callback that closes the sheet. The kind chosen at construction selects a switch branch. Every
 * branch, the default included, calls hideSheet on the held state and returns Unit.INSTANCE, so
 * each kind value, even one outside 0 to 11, behaves the same.
 */
package app.chat.ui2;

import app.navigation.bottomsheet.NavigationBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {

    public final NavigationBottomSheetState callback;
    /**
     * Branch selector fixed at construction; any int is accepted, because the default branch
     * covers the values that are not listed.
     */
    public final int kind;

    public CallbackAction(NavigationBottomSheetState navigationBottomSheetState, int kind) {
        this.kind = kind;
        this.callback = navigationBottomSheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 1:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 2:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 3:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 4:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 5:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 6:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 7:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 8:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 9:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 10:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            case 11:
                this.callback.hideSheet();
                return Unit.INSTANCE;
            default:
                // Reached for negative kinds or kinds above 11, for example -1 or 12, and acts
                // exactly like the listed cases.
                this.callback.hideSheet();
                return Unit.INSTANCE;
        }
    }
}
