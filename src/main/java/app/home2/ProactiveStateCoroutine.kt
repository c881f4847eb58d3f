/*
 * Builds the home session state from the user profile and rewards snapshot. It derives
 * subscription status and resolves the referral and banner-ad flags. It maps the rewards into a
 * progress UI state. All of this, together with the view model, goes to SessionStateMapper for
 * updateState.
 */
package app.home2

import app.featureflags.ExperimentVariant
import app.featureflags.FeatureFlag2
import gamification.RewardsSnapshot
import user.profile.UserProfile
import user.profile.UserRole

class ProactiveStateCoroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(
        subscription: UserProfile?,
        rewards: RewardsSnapshot?
    ) {
        // A null profile counts as unsubscribed, as does any role other than FULL_USER.
        val isUserSubscribed = subscription?.userType == UserRole.FULL_USER

        // This cast throws if the referral flag resolves to a non-Boolean value.
        val isReferralProgramEnabled: Boolean =
            viewModel.featureFlagManager.resolveBooleanAsync(FeatureFlag2.ReferralProgramEnabled) as Boolean

        val rewardsUiState = viewModel.gamificationUiModelMapper.resolveProgressRange(
            rewards,
            isUserSubscribed,
            false
        )

        // The banner flag resolves to an experiment variant name rather than a boolean
        val adHomeBannerEnabled =
            viewModel.featureFlagManager.resolveBooleanAsync(FeatureFlag2.BannerAdsEnabled) != ExperimentVariant.CONTROL.key

        // The state is replaced only after every flag and the rewards mapping have resolved.
        viewModel.updateState(
            SessionStateMapper(
                isUserSubscribed,
                subscription,
                isReferralProgramEnabled,
                rewardsUiState,
                viewModel,
                adHomeBannerEnabled
            )
        )
    }
}
