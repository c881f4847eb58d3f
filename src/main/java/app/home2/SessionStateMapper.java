package app.home2;

import app.featureflags.FeatureFlag2;
import app.ui.chat2.ModelParams;
import kotlin.jvm.functions.Function1;
import user.profile.UserProfile;

public final class SessionStateMapper implements Function1<HomeViewState, HomeViewState> {
    public final boolean $isPremium;
    public final boolean $isSubscribed;
    public final HomeViewModel $reminder;
    public final boolean $showBanner;
    public final ModelParams $state;
    public final UserProfile $user;

    public SessionStateMapper(boolean z10, UserProfile userProfile, boolean z11, ModelParams modelParams, HomeViewModel homeViewModel, boolean z12) {
        this.$isSubscribed = z10;
        this.$user = userProfile;
        this.$showBanner = z11;
        this.$state = modelParams;
        this.$reminder = homeViewModel;
        this.$isPremium = z12;
    }

    @Override
    public final HomeViewState invoke(HomeViewState state) {
        // The avatar is null and the name is "" when there is no user. The badge shows while the
        // user is not subscribed. The banner shows only when both showBanner and isSubscribed are
        // true. The BrazeEnabled flag is unboxed, so a missing entry throws. The personalities,
        // the pending reward and the dismiss popup are kept from the current state.
        return state.copy(this.$isSubscribed, this.$user != null ? this.$user.getAvatarState() : null,
                !this.$isSubscribed, (this.$user != null && this.$user.getDisplayName() != null)
                ? this.$user.getDisplayName() : "", this.$showBanner && this.$isSubscribed,
                state.getPersonalitiesViewState(), this.$state, state.getPendingReward(),
                state.getShowRewardDismissPopup(),
                ((Boolean) this.$reminder.getFeatureFlagManager().resolveBoolean(FeatureFlag2.BrazeEnabled))
                        .booleanValue(),
                this.$isPremium);
    }
}
