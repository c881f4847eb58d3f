package app.home2

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventOrigin
import app.analytics.events.TapClaimRewardEvent
import app.analytics.events.TapClaimedRewardEvent
import app.analytics.events.TapLockedRewardEvent
import app.rewards.ui.RewardTapEvent
import app.rewards.ui.RewardsCarouselMapper
import app.rewards.ui.TapOnClaimEvent
import app.rewards.ui.TapOnClaimedEvent
import app.rewards.ui.TapOnLockedEvent
import app.ui.chat2.ModelParams
import com.google.firebase.messaging.UserProfileUseCase
import gamification.GamificationRepository
import gamification.RewardsSnapshot
import gamification.carousel.GamificationCarouselUiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import user.profile.UserProfile
import user.profile.UserRole

/**
 * What the Gamification screen shows: the user's name, the gamification streak
 * ([gamificationModel], null while gamification is off) and the rewards carousel ([carousel], only for a
 * full user with rewards on the ladder).
 */
data class HomeTabState(
    val userName: String = "",
    val isFullUser: Boolean = false,
    val gamificationModel: ModelParams? = null,
    val carousel: GamificationCarouselUiModel? = null,
) {
    companion object {
        /**
         * The tab's state from the latest profile and rewards; [gamificationModel] is the mapper's
         * streak for them. Reward cards report their taps to [onRewardTap].
         */
        fun of(
            profile: UserProfile?,
            rewards: RewardsSnapshot?,
            gamificationModel: ModelParams?,
            onRewardTap: (RewardTapEvent) -> Unit,
        ): HomeTabState {
            val isFullUser = profile?.userType == UserRole.FULL_USER
            val hasRewards = rewards != null && rewards.rewards.isNotEmpty()
            val carousel = if (isFullUser && gamificationModel != null && hasRewards) {
                RewardsCarouselMapper.buildCarousel(rewards, onRewardTap).model
            } else {
                null
            }
            return HomeTabState(
                userName = profile?.displayName ?: profile?.username ?: "",
                isFullUser = isFullUser,
                gamificationModel = gamificationModel,
                carousel = carousel,
            )
        }
    }
}

/** One-off events of the Gamification screen. */
sealed class HomeTabEvent {
    /** Open a reward's deeplink. */
    data class OpenLink(val url: String) : HomeTabEvent()

    /** A locked reward was tapped: open the points screen. */
    data object OpenPoints : HomeTabEvent()
}

/**
 * The profile and the gamification layer for the Gamification screen: it fetches the gamification
 * data once when it is created, maps the profile and rewards to [HomeTabState], and handles the
 * reward card taps (claim: tracked, marked claimed, then its deeplink opened).
 */
class HomeTabViewModel(
    getUserProfileUseCase: UserProfileUseCase,
    private val gamificationRepository: GamificationRepository,
    private val gamificationUiModelMapper: RewardsCarouselMapper,
    val analytics: AnalyticsRouter,
) : ViewModel() {
    private val mutableState = MutableStateFlow(HomeTabState())
    val state: StateFlow<HomeTabState> = mutableState

    private val eventChannel = Channel<HomeTabEvent>(Channel.BUFFERED)
    val events: Flow<HomeTabEvent> = eventChannel.receiveAsFlow()

    init {
        getUserProfileUseCase.profileFlow()
            .combine(gamificationRepository.observeRewards()) { profile, rewards ->
                val isFullUser = profile?.userType == UserRole.FULL_USER
                val model = gamificationUiModelMapper.resolveProgressRange(rewards, isFullUser, false)
                mutableState.value = HomeTabState.of(profile, rewards, model, ::onRewardTapped)
            }
            .launchIn(viewModelScope)
        viewModelScope.launch { gamificationRepository.execute() }
    }

    fun onRewardTapped(event: RewardTapEvent) {
        when (event) {
            is TapOnClaimEvent -> {
                analytics.trackCustomAction(TapClaimRewardEvent(EventOrigin.Home, event.rewardId))
                viewModelScope.launch {
                    // Marked claimed before the deeplink opens, so the reward is not offered again.
                    gamificationRepository.dismiss(event.rewardId, true)
                    eventChannel.send(HomeTabEvent.OpenLink(event.uri.toString()))
                }
            }
            is TapOnClaimedEvent -> {
                analytics.trackCustomAction(TapClaimedRewardEvent(event.rewardId))
                eventChannel.trySend(HomeTabEvent.OpenLink(event.uri.toString()))
            }
            is TapOnLockedEvent -> {
                analytics.trackCustomAction(TapLockedRewardEvent(event.rewardId))
                eventChannel.trySend(HomeTabEvent.OpenPoints)
            }
        }
    }
}
