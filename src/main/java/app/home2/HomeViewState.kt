package app.home2

import app.challenges.ScreenStateEx
import app.gamification.model.GamificationUiModel
import app.personalities.PersonalitiesViewState
import app.proactive.AvatarState
import app.rewards.PendingReward

/**
 * Single immutable snapshot of the home screen; the view model replaces it wholesale through
 * updateState, so every field must be set on each copy.
 */
internal data class HomeViewState(
    val isFullUser: Boolean,
    val avatarState: AvatarState?,
    val showProfileBadge: Boolean,
    val userName: String,
    val isReferralEnabled: Boolean,
    val personalitiesViewState: PersonalitiesViewState,
    val gamificationModel: GamificationUiModel?,
    val pendingReward: PendingReward?,
    val showRewardDismissPopup: Boolean,
    val brazeCardsEnabled: Boolean,
    val bannerAdsEnabled: Boolean
) : ScreenStateEx
