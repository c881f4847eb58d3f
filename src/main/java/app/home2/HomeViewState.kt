/*
 * Immutable snapshot of the home screen held in HomeViewModel.viewStateStore and changed only by
 * copying through updateState.
 */
package app.home2

import app.challenges.StateBase
import app.database.PendingRewardEntity
import app.personalities.PersonalitiesViewState
import app.ui.chat2.ModelParams
import app.work.model.ItemAction

/**
 * showRewardDismissPopup is set to true by DismissReward and back to false by
 * ConfirmDismissReward.
 */
data class HomeViewState(
    val isFullUser: Boolean,
    val avatarState: ItemAction?,
    val showProfileBadge: Boolean,
    val userName: String,
    val isReferralEnabled: Boolean,
    val personalitiesViewState: PersonalitiesViewState,
    val gamificationModel: ModelParams?,
    val pendingReward: PendingRewardEntity?,
    val showRewardDismissPopup: Boolean,
    val brazeCardsEnabled: Boolean,
    val bannerAdsEnabled: Boolean
) : StateBase
