/*
 * Holds a boolean, a Function0 callback, a mask and a kind, and on invoke passes the flag and
 * callback to one of three composables together with a recompose mask. Kinds 0 and 1 pick the
 * first two targets, and every other kind, including negatives, reaches ChannelScreens.render. All
 * three branches build the mask the same way, by setting the lowest bit of changed before calling
 * updateChangedFlags.
 */
package app.ui.lambda;

import app.compose.lambdas.AddComponentEvent;
import chat.ui.ChannelScreens;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda taking a flag and a callback, whose content is selected by {@code kind}.
 */
public final class ButtonLambda implements Function2 {

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 1 means a stored changed of 0 still reaches updateChangedFlags as 1,
                // and a stored 6 reaches it as 7.
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                android.support.v4.media.session.b_2.e(
                    flag,
                    content,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                AddComponentEvent.render(
                    flag,
                    content,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                ChannelScreens.render(
                    flag,
                    content,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
        }
    }

    public final Function0 content;
    public final int changed;
    public final int kind;
    public final boolean flag;

    /**
     * Nothing checks kind, so any value other than 0 or 1 selects the default branch in invoke.
     */
    public ButtonLambda(
        boolean showCloseButton,
        Function0 content,
        int changed,
        int kind
    ) {

        this.kind = kind;
        this.flag = showCloseButton;
        this.content = content;
        this.changed = changed;
    }
}
