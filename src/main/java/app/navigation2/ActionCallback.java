/*
 * Runs one navigation action chosen by $conversationRoute$inlined: value 2 pops the controller's
 * back stack and returns popBackStack's result, while 0, 1 and any other value call navigateBack
 * and return Unit.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import routing.NavigationActions;

public final class ActionCallback implements Function0 {
    public final int $conversationRoute$inlined;
    public final NavigationActions $receiver;

    public ActionCallback(NavigationActions navigationActions, int i) {
        this.$conversationRoute$inlined = i;
        this.$receiver = navigationActions;
    }

    @Override
    public final Object invoke() {
        switch (this.$conversationRoute$inlined) {
            case 0:
                this.$receiver.navigateBack();
                return Unit.INSTANCE;
            case 1:
                this.$receiver.navigateBack();
                return Unit.INSTANCE;
            case 2:
                // Only this branch returns something other than Unit, so callers must not assume a
                // Unit result.
                return this.$receiver.controller.popBackStack();
            default:
                this.$receiver.navigateBack();
                return Unit.INSTANCE;
        }
    }
}
