/*
 * Drives the chats tab: handleAction turns UI actions into analytics calls, one-off events and
 * state updates. Two holders keep the data. stateStore keeps the current
 * StreamChatsInTabViewState, which helpers change through updateState. eventStore carries
 * ChatsTabEvent values, exposed through handleEvent and observeState. ResolveChatsTabState and
 * ResolveNewChatDecision receive the view model itself and call back into its public fields and
 * methods.
 */
package chats.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.chat.viewmodel.AvailabilityStatus
import analytics.AnalyticsParam
import app.chat.actions2.ChatListClickedBannerAction
import app.chat.actions2.CreateGroupIconAction
import app.image.ErrorMessages
import app.featureflags.FeatureFlagResolver
import app.featureflags.ExperimentVariant
import app.rewards.ui.RewardsCarouselMapper
import analytics.AnalyticsRouter
import app.challenges.ScreenStateHost
import app.challenges.DataStoreStateHolder
import gamification.GamificationRepository
import chat.decision.NewChatDecisionUseCase
import com.google.firebase.messaging.UserProfileUseCase
import user.profile.UserProfile
import user.profile.UserRole as ProfileUserRole

class StreamChatsInTabViewModel(
    val featureFlagManager: FeatureFlagResolver,
    val getUserProfileUseCase: UserProfileUseCase,
    val analytics: AnalyticsRouter,
    val getNewChatDecisionUseCase: NewChatDecisionUseCase,
    val gamificationRepository: GamificationRepository,
    val gamificationUiModelMapper: RewardsCarouselMapper
) : ViewModel(),
    ScreenStateHost<ChatsTabEvent> {

    /**
     * Set on each ResolveChatsTabState run and null until the first profile emission, so a banner
     * tap before then is reported as unregistered.
     */
    var profile: UserProfile? = null

    /**
     * Events from sendEvent go in here, and observeState reads them from the same holder.
     */
    private val eventStore: DataStoreStateHolder<ChatsTabEvent> =
        DataStoreStateHolder<ChatsTabEvent>(0)
    /**
     * friendsTab stays null until ResolveChatsTabState first runs, and newGroupLoading starts
     * false so the first ChatsScreenShown is not skipped.
     */
    val stateStore: DataStoreStateHolder<StreamChatsInTabViewState> =
        DataStoreStateHolder(
            initialState = StreamChatsInTabViewState(
                showAddGroupIcon = false,
                friendsTab = null,
                dorreRelTreatment = ExperimentVariant.CONTROL,
                newGroupLoading = false,
                gamificationModel = null
            )
        )

    override suspend fun handleEvent(
        event: ChatsTabEvent,
        stateReducer: suspend (ChatsTabEvent) -> Unit
    ): Any? {
        return eventStore.handleEvent(event, stateReducer)
    }

    override fun observeState() =
        eventStore.observeState()

    /**
     * Applies function to the current state; both resolver classes call this from coroutines.
     */
    fun updateState(function: (StreamChatsInTabViewState) -> StreamChatsInTabViewState) {
        stateStore.updateStateWith(function)
    }

    fun handleAction(action: ChatsTabAction) {
        when (action) {
            is RefreshChatsTab -> {
                // Every new profile or gamification value recomputes the tab state.
                val profileFlow = getUserProfileUseCase.h()
                val gamificationFlow = gamificationRepository.observeRewards()
                // combine waits until both flows have emitted once, then reruns on each later
                // emission. The mapper receives the same FULL_USER test as ResolveChatsTabState.
                // Each RefreshChatsTab starts another collection that lasts until viewModelScope
                // is cleared.
                profileFlow.combine(gamificationFlow) { userProfile, gamification ->
                    ResolveChatsTabState(
                        this,
                        userProfile,
                        gamificationUiModelMapper.resolveProgressRange(gamification, userProfile?.userType == ProfileUserRole.FULL_USER, false)
                    ).resolve()
                }.launchIn(viewModelScope)
            }

            DorreRelTapped -> {
                sendEvent(OpenDorreRel)
            }

            ChatsScreenShown -> {
                // While a decision is loading, a repeat call returns early, so neither the
                // analytics action nor a second decision fires. ResolveNewChatDecision clears the
                // flag in its finally block.
                if (stateStore.state.value.newGroupLoading) return
                analytics.trackAction(
                    CreateGroupIconAction.createGroupIcon,
                    mapOf(AnalyticsParam.EmptyState to false)
                )
                // Runs in viewModelScope, so the decision is cancelled together with the view
                // model.
                viewModelScope.launch {
                    ResolveNewChatDecision(this@StreamChatsInTabViewModel).resolve()
                }
            }

            ProfileFillTapped -> {
                sendEvent(OpenSignup)
            }

            is OnProfileEntryCta -> {
                val availabilityStatus = action.friendsTab
                // Read from the stored profile rather than from the state, so a tap before any
                // refresh reports false.
                val isRegistered = profile?.userType == ProfileUserRole.FULL_USER
                analytics.trackAction(
                    ChatListClickedBannerAction.chatListClickedBanner,
                    mapOf(AnalyticsParam.Registered to isRegistered)
                )
                // Only AVAILABLE goes on to the new-chat decision, and unlike ChatsScreenShown it
                // does not check newGroupLoading first; any other status only records the tap.
                when (availabilityStatus) {
                    AvailabilityStatus.AVAILABLE -> {
                        viewModelScope.launch {
                            ResolveNewChatDecision(this@StreamChatsInTabViewModel).resolve()
                        }
                    }
                    else -> {
                        Unit
                    }
                }
            }
        }
    }

    /**
     * Hands the event to eventStore, the same holder that observeState reads from.
     */
    fun sendEvent(event: ChatsTabEvent) {
        eventStore.sendEvent(event)
    }
}
