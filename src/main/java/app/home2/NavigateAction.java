/*
 * No-argument callback that sends one fixed action to the home view model: variant 0 sends
 * PrimaryAction, and any other value sends SecondaryAction.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int $$delegatingConstructors;
    public final HomeViewModel $model;

    public NavigateAction(HomeViewModel homeViewModel, int i) {
        this.$$delegatingConstructors = i;
        this.$model = homeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$$delegatingConstructors) {
            case 0:
                this.$model.onAction(PrimaryAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.$model.onAction(SecondaryAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
