/*
 * A no-argument callback that sends one ProfileViewModel action, chosen by index. Index 0 sends
 * CloseAction and index 1 sends DismissAction. Index 2 and any other value first record an
 * analytics event through the view model's analytics and then send SignupAction. invoke returns
 * Unit.INSTANCE in every case.
 */
package app.language;

import app.profile.wizard.ProfileCreate;
import app.profile.wizard.ProfileRegister;
import analytics.AnalyticsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int index;
    public final ProfileViewModel navigator;

    public NavigateAction(ProfileViewModel profileViewModel, int i) {
        this.index = i;
        this.navigator = profileViewModel;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                navigator.onAction(CloseAction.INSTANCE);
                break;
            case 1:
                navigator.onAction(DismissAction.INSTANCE);
                break;
            case 2:
                ProfileViewModel profileViewModel = navigator;
                // Tracking runs before onAction, so if trackEvent throws, the signup action is
                // never sent.
                AnalyticsKt.trackEvent(profileViewModel.analytics, ProfileRegister.INSTANCE);
                profileViewModel.onAction(SignupAction.INSTANCE);
                break;
            // Any index other than 0, 1 or 2 lands here and records ProfileCreate instead of
            // ProfileRegister.
            default:
                ProfileViewModel profileViewModel2 = navigator;
                AnalyticsKt.trackEvent(profileViewModel2.analytics, ProfileCreate.INSTANCE);
                profileViewModel2.onAction(SignupAction.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
