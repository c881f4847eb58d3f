/*
 * A two-argument Compose callback that renders one part of the profile screen from a captured
 * ProfileUiState and action handler. The mode, fixed at construction, picks the content, top bar,
 * social section or bottom section. Each call casts its first argument to Composer and passes the
 * mask from updateChangedFlags(1).
 */
package app.language;

import app.ui.compose4.ComposeHelpers;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RetryableContentLambda implements Function2 {
    public final int mode;
    public final ProfileUiState state;
    public final Function1 onAction;

    /**
     * i2 becomes mode. Every mode receives the same state and handler, so one instance can only
     * ever draw one section.
     */
    public RetryableContentLambda(ProfileUiState profileUiState, Function1 function1, int i, int i2) {
        this.mode = i2;
        this.state = profileUiState;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object t, Object p2) {
        Composer composer = (Composer) t;
        // The mode selects which profile composable is rendered.
        switch (mode) {
            case 0: {
                int changed = ComposerUtils.updateChangedFlags(1);
                ComposeHelpers.ProfileContent(state, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ComposerUtils.updateChangedFlags(1);
                ComposeHelpers.ProfileTopBar(state, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = ComposerUtils.updateChangedFlags(1);
                ComposeHelpers.ProfileSocialSection(state, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            // Mode 3, any higher mode and any negative mode all render the bottom section.
            default: {
                int changed = ComposerUtils.updateChangedFlags(1);
                ComposeHelpers.ProfileBottomSection(state, onAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
