/*
 * No-argument callback that sends one event about a stored privacy option to an action callback
 * and then returns Unit. Kind 0 sends OnPrivacySelected, and any other kind sends
 * PrivacyOptionToggled, each wrapping the same option.
 */
package app.navigation;

import app.profile.privacy.PrivacyOption;
import app.profile.privacy.PrivacyOptionToggled;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenFactory implements Function0 {
    public final int kind;
    public final Function1 onAction;
    public final PrivacyOption privacyOption;

    public ScreenFactory(Function1 onAction, PrivacyOption privacyOption, int i) {
        this.kind = i;
        this.onAction = onAction;
        this.privacyOption = privacyOption;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Each call builds a new event object, so repeated calls deliver separate events.
                this.onAction.invoke(new OnPrivacySelected(this.privacyOption));
                return Unit.INSTANCE;
            }
            default: {
                this.onAction.invoke(new PrivacyOptionToggled(this.privacyOption));
                return Unit.INSTANCE;
            }
        }
    }
}
