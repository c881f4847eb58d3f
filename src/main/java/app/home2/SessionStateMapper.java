package app.home2;

import app.analytics4.ResponseMapper;
import app.featureflags.FeatureFlag2;
import app.mapping.FunctionAdapter;
import app.ui.chat2.ModelParams;
import kotlin.jvm.functions.Function1;
import user.profile.UserProfile;

public final class SessionStateMapper implements Function1 {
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
    public final Object invoke(Object obj) {
        HomeViewState state = (HomeViewState) obj;
        // The avatar is null and the name is "" when there is no user. The third flag is true if
        // resolve gives non-null or the user is not subscribed. The banner shows only when both
        // showBanner and isSubscribed are true. The BrazeEnabled flag is unboxed, so a missing
        // entry throws. 416 is the default mask passed through to copy$default.
        return HomeViewState.copy$default(state, this.$isSubscribed, this.$user != null ? this.$user.avatar : null, ResponseMapper.resolve(this.$user, new FunctionAdapter(7), new FunctionAdapter(8)) != null || !this.$isSubscribed, (this.$user != null && this.$user.displayName != null) ? this.$user.displayName : "", this.$showBanner && this.$isSubscribed, null, this.$state, null, false, ((Boolean) this.$reminder.featureFlags.get(FeatureFlag2.BrazeEnabled)).booleanValue(), this.$isPremium, 416);
    }
}
