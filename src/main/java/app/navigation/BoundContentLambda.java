/*
 * Composable content callback that draws a profile edit view state either as the full edit content
 * or as its field section, fixed by kind when built. Each call reads the Composer from its first
 * argument and passes the state, the action callback and adjusted flags to the chosen screen
 * function.
 */
package app.navigation;

import app.ui.shared.ComposeScreens;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoundContentLambda implements Function2 {
    public final int kind;
    public final ProfileEditViewState state;
    public final Function1 onAction;
    public final int flags;

    /**
     * The argument order is state, callback, flags, kind; kind 0 picks ProfileEditContent, and
     * every other value picks EditFieldSection.
     */
    public BoundContentLambda(ProfileEditViewState state, Function1 onAction, int i, int i2) {
        this.kind = i2;
        this.state = state;
        this.onAction = onAction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.kind) {
            case 0: {
                // Flags is ORed with 1 before it goes to ComposerUtils.K, so 6 becomes 7.
                int i = ComposerUtils.K(this.flags | 1);
                ComposeScreens.ProfileEditContent(this.state, this.onAction, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = ComposerUtils.K(this.flags | 1);
                ComposeScreens.EditFieldSection(this.state, this.onAction, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
