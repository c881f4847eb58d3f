/*
 * Composable content that forwards an enabled value and three callbacks to one of two renderers.
 * Kind 0 calls ActionButton.render and every other kind calls ChannelScreens.render. Both branches
 * pass the same arguments, plus change flags computed by ComposerUtils.updateChangedFlags from the
 * constant 385.
 */
package app.chat.sending;

import actions.ActionButton;

import chat.ui.ChannelScreens;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {

    public final boolean enabled;
    public final Function0 action;
    public final Function0 secondaryAction;
    public final Function0 tertiaryAction;
    public final int kind;

    public ContentRenderer(boolean enabled, Function0 action, Function0 secondaryAction, Function0 tertiaryAction, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;

    }

    /**
     * In both branches the change flags given to the renderer come from the constant 385, not from
     * the second argument.
     */
    @Override
    public final Object invoke(Object composerOBJ, Object int_) {

        Composer composer;
        int cVOR;

        switch (this.kind) {
            case 0:

                composer = (Composer)composerOBJ;

                cVOR = ComposerUtils.updateChangedFlags(385);

                Function0 secondaryAction = this.secondaryAction;
                Function0 tertiaryAction = this.tertiaryAction;

                // The enabled value and callbacks are passed in field order: enabled, action,
                // secondaryAction, tertiaryAction, then the composer and flags.
                ActionButton.render(this.enabled, this.action, secondaryAction, tertiaryAction, composer, cVOR);

                return Unit.INSTANCE;

            default:

                composer = (Composer)composerOBJ;

                cVOR = ComposerUtils.updateChangedFlags(385);
                secondaryAction = this.secondaryAction;
                tertiaryAction = this.tertiaryAction;

                ChannelScreens.render(this.enabled, this.action, secondaryAction, tertiaryAction, composer, cVOR);

                return Unit.INSTANCE;

        }


    }
}
