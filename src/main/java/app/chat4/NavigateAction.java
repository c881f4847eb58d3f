/*
 * Navigation callback whose effect depends on kind. Kind 0 opens a VisionRoute built from the
 * boolean currently in state. Every other kind goes back at most once, using state as a one-shot
 * flag. Each call returns Unit.
 */
package app.chat4;

import app.navigation.bottomsheet.NavigationActions;
import co.landero.luzia.core.navigation.usersession.VisionRoute;
import compose.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int kind;
    public final NavigationActions navigator;
    public final MutableState state;

    public NavigateAction(NavigationActions navigationActions, MutableState mutableState, int i) {
        this.kind = i;
        this.navigator = navigationActions;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavigationActions navigationActions = this.navigator;
        switch (this.kind) {
            case 0:
                // The route is built from the flag as it stands when the callback runs, not when
                // it was constructed, so later changes to state are honored.
                navigationActions.openRoute(new VisionRoute(((Boolean) this.state.getValue()).booleanValue()), null);
                return Unit.INSTANCE;
            case 1:
                MutableState backState = this.state;
                // go back only once
                if (!((Boolean) backState.getValue()).booleanValue()) {
                    navigationActions.goBack();
                    // The flag is set after goBack, so repeated taps before recomposition do not
                    // pop a second screen; nothing in this class sets it back to false.
                    backState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                MutableState defaultBackState = this.state;
                if (!((Boolean) defaultBackState.getValue()).booleanValue()) {
                    navigationActions.goBack();
                    defaultBackState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
