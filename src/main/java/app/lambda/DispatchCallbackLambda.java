/*
 * Zero-argument callback that sends the single ProfileNameEvent instance to the profile-name view
 * model and returns Unit.
 */
package app.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchCallbackLambda implements Function0 {    public final ProfileNameViewModel viewModel;
    public final int variant;

    public DispatchCallbackLambda(ProfileNameViewModel  profileNameViewModel, int i) {
        this.variant = i;
        this.viewModel = profileNameViewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches send the same event to the same view model, so the variant number does not
        // change what happens.
        switch (this.variant) {
            case 0:
                ProfileNameEvent token = ProfileNameEvent.INSTANCE;
                ProfileNameViewModel profileNameViewModel = this.viewModel;
                profileNameViewModel.onEvent(token);
                return Unit.INSTANCE;
            default:
                ProfileNameEvent token2 = ProfileNameEvent.INSTANCE;
                ProfileNameViewModel profileNameViewModel2 = this.viewModel;
                profileNameViewModel2.onEvent(token2);
                return Unit.INSTANCE;
        }
    }

}
