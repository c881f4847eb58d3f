/*
 * Composable content callback that draws one of two privacy screens for a privacy option and an
 * action callback, chosen by the kind fixed at construction. Each call takes the Composer from its
 * first argument, ignores the second, and forwards the stored option, callback and a value derived
 * from the stored flags.
 */
package app.navigation;

import app.profile.privacy.PrivacyOption;
import app.ui.shared.ComposeScreens;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContentLambda implements Function2 {
    public final int kind;
    public final PrivacyOption privacyOption;
    public final Function1 onAction;
    public final int flags;

    /**
     * The third argument becomes flags and the fourth becomes kind; kind 0 renders PrivacyOptions,
     * and any other value renders PrivacySection.
     */
    public ActionContentLambda(PrivacyOption privacyOption, Function1 onAction, int i, int i2) {
        this.kind = i2;
        this.privacyOption = privacyOption;
        this.onAction = onAction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.kind) {
            case 0: {
                // The low bit of flags is always set before the value goes to ComposerUtils.K, so
                // stored flags of 4 become 5.
                int i = ComposerUtils.K(this.flags | 1);
                ComposeScreens.PrivacyOptions(this.privacyOption, this.onAction, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = ComposerUtils.K(this.flags | 1);
                ComposeScreens.PrivacySection(this.privacyOption, this.onAction, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
