/*
 * Composable content lambda that, by its variant number, draws either the profile-name form or the
 * profile-name action button with the stored view state and callback.
 */
package app.lambda;

import app.ui.shared.ComposeScreens;

import buttons.ActionButton;

import T0.k_2;
import T0.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final ProfileNameViewState state;
    public final Function1 callback;
    public final int variant;

    public ContentLambda(ProfileNameViewState profileNameViewState, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.state = profileNameViewState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        k_2 composer = (k_2) obj;
        ((Integer) obj2).getClass();
        // Only variant 0 draws the form; 1 and every other number fall to the default branch and
        // draw the action button.
        switch (i) {
            case 0:
                int flags = v_2.K(1);
                ComposeScreens.ProfileNameForm(this.state, this.callback, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = v_2.K(1);
                ActionButton.ProfileNameAction(this.state, this.callback, composer, flags2);
                return Unit.INSTANCE;
        }
    }

}
