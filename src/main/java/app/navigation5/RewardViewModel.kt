/*
 * Drives the reward celebration screen. The reward id read from saved state picks one reward out
 * of the repository's snapshots, and the mapper turns that reward into a title, description,
 * labels and a deeplink kept in viewStateHolder. Actions passed to onAction start that
 * observation, record analytics, claim the reward, raise the dismiss popup or dismiss the
 * notification. The ActionEvent branch should run before ProgressSnapshot, because the claim event
 * reads its reward id from view state, which stays empty until a matching reward has been mapped.
 */
package app.navigation5

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsRouter
import app.analytics.events.EventOrigin
import app.analytics.events.RewardCelebrationScreen
import app.analytics.events.TapClaimRewardEvent
import app.analytics.events.TapDismissRewardEvent
import app.challenges.DataStoreStateHolder
import app.gamification.DelayGamificationNotificationUseCase
import app.gamification.GamificationAdapter
import app.gamification.GamificationRepository
import app.rewards.ui.RewardsCarouselMapper
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RewardViewModel(
    savedStateHandle: SavedStateHandle,
    private val gamificationRepository: GamificationRepository,
    private val mapper: RewardsCarouselMapper,
    private val dismissGamificationNotificationUseCase: GamificationAdapter,
    private val delayGamificationNotificationUseCase: DelayGamificationNotificationUseCase,
    private val analytics: AnalyticsRouter,
) : ViewModel() {

    val uiStateStore = DataStoreStateHolder(0)
    /**
     * Starts with no data, the popup hidden, empty strings and Uri.EMPTY; the texts stay empty
     * until a snapshot containing rewardId arrives.
     */
    val viewStateHolder = DataStoreStateHolder(
        MajorRewardViewState(null, false, "", "", "", Uri.EMPTY, "", "")
    )

    /**
     * Read once at construction, so a missing key makes creating the view model fail rather than
     * letting later calls run with a null id.
     */
    private val rewardId: String = savedStateHandle.get<String>("rewardId")
        ?: throw IllegalStateException("rewardId not found in SavedStateHandle")

    fun onAction(action: ChatViewModel4) {
        when (action) {
            is ActionEvent -> {
                viewModelScope.launch {
                    // first() waits for a single emission; a null snapshot reports an unlocked
                    // count of 0.
                    analytics.trackScreenClose(
                        screen = RewardCelebrationScreen(gamificationRepository.observeRewards().first()?.unlocked ?: 0))
                }
                // Collected in viewModelScope, so collection ends when the view model is cleared;
                // snapshots that lack this reward leave the view state unchanged.
                gamificationRepository.observeRewards()
                    .filterNotNull()
                    .onEach { snapshot ->
                        val reward = snapshot.rewards.firstOrNull { it.id == rewardId }
                        if (reward != null) {
                            // Mapping a copy that holds only this reward makes the first mapped
                            // model belong to it; a null model turns every text into an empty
                            // string and the deeplink into a parse of the empty string.
                            val rewardModel = mapper.mapRewards(snapshot.copy(rewards = listOf(reward))).firstOrNull()

                            viewStateHolder.updateStateWith {
                                copy(
                                    rewardId = reward.id,
                                    rewardTitle = rewardModel?.title.orEmpty(),
                                    rewardDescription = rewardModel?.description.orEmpty(),
                                    deeplink = Uri.parse(rewardModel?.deeplink.orEmpty()),
                                    claimLabel = rewardModel?.claimLabel.orEmpty(),
                                    dismissLabel = rewardModel?.dismissLabel.orEmpty(),
                                )
                            }
                        }
                    }
                    .launchIn(viewModelScope)
                viewModelScope.launch {
                    delayGamificationNotificationUseCase(rewardId)
                }

            }
            ProgressSnapshot -> {
                // This id comes from view state and is empty if no matching snapshot has been
                // mapped, while the claim below uses the saved-state id.
                val currentRewardId = viewStateHolder.stateFlow.value.rewardId
                analytics.trackCustomAction(TapClaimRewardEvent(EventOrigin.Celebration, currentRewardId))
                viewModelScope.launch {
                    dismissGamificationNotificationUseCase.updateRewardClaim(rewardId, true)
                }
            }
            AttachmentPanelUtils -> {
                analytics.trackCustomAction(TapDismissRewardEvent(EventOrigin.Celebration, rewardId))
                // Only raises the popup flag; dismissing the notification is the separate
                // LoadingState branch.
                viewStateHolder.updateStateWith { copy(showDismissPopup = true) }
            }
            LoadingState -> {
                viewModelScope.launch {
                    dismissGamificationNotificationUseCase(rewardId)
                }
            }
        }
    }
}
