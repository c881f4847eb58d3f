/*
 * Composable content callback that holds one of two shapes of data: a labelled privacy option row
 * or an action button. The first constructor takes kind from its last argument and is meant for
 * kinds 0 and 1, which render the same eight values through ComposeScreens.PrivacyOption or
 * InfoSheets.OptionRow. The second constructor always sets kind 2 for ActionButton.Content. The
 * fields are typed Object and cast back on use, so which casts hold depends on the kind.
 */
package app.navigation;

import app.flow3.ButtonInteractions;
import app.profile.privacy.PrivacyOption;
import app.ui.shared.ComposeScreens;
import compose.Composer;
import compose.ComposerUtils;
import f1.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import N.ButtonShape;
import Np.ActionButton;
import oh.InfoSheets;

public final class ParamContentLambda implements Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final int number;
    public final boolean enabled;
    public final Object subject;
    public final Object handler;
    public final int extra;

    /**
     * For kinds 0 and 1, the i2 argument is stored in extra, and these kinds treat extra as the
     * flags sent to ComposerUtils.K.
     */
    public ParamContentLambda(String string, String string2, int i, boolean bl, PrivacyOption privacyOption, Function1 onAction, int i2, int i3) {
        this.kind = i3;
        this.primary = string;
        this.secondary = string2;
        this.number = i;
        this.enabled = bl;
        this.subject = privacyOption;
        this.handler = onAction;
        this.extra = i2;
    }

    /**
     * Always kind 2; here number holds the flags, and extra holds a second int.
     */
    public ParamContentLambda(Function0 function0, ButtonShape buttonShape, Modifier2 modifier2, boolean bl, ButtonInteractions interactions, int i, int i2) {
        this.kind = 2;
        this.primary = function0;
        this.secondary = buttonShape;
        this.subject = modifier2;
        this.enabled = bl;
        this.handler = interactions;
        this.number = i;
        this.extra = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.kind) {
            case 0: {
                int i = ComposerUtils.K(this.extra | 1);
                ComposeScreens.PrivacyOption((String)this.primary, (String)this.secondary, this.number, this.enabled, (PrivacyOption)this.subject, (Function1)this.handler, composer, i);
                return Unit.INSTANCE;
            }
            case 1: {
                int i = ComposerUtils.K(this.extra | 1);
                InfoSheets.OptionRow((String)this.primary, (String)this.secondary, this.number, this.enabled, (PrivacyOption)this.subject, (Function1)this.handler, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                // The roles swap in this branch: number, ORed with 1, goes to ComposerUtils.K,
                // while extra is passed unchanged as the final argument.
                int i = ComposerUtils.K(this.number | 1);
                ActionButton.Content((Function0)this.primary, (ButtonShape)this.secondary, (Modifier2)this.subject, this.enabled, (ButtonInteractions)this.handler, composer, i, this.extra);
                return Unit.INSTANCE;
            }
        }
    }
}
