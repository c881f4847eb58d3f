/*
 * Keeps the home screen state in viewStateStore and sends one-off navigation events through
 * sideEffects; both are DataStoreStateHolder instances. On construction it starts flows on
 * viewModelScope. One combines the user profile with rewards, one reacts to pending gamification
 * notifications, and one merges personalities, besties and two booleans on the given dispatcher.
 * The helper objects that handle these flows are given the view model itself. onAction maps each
 * HomeAction to analytics calls, launched coroutines, state updates or events sent through
 * sendEvent. The reward actions read pendingReward from the current state value at the moment of
 * the action.
 */
package app.home2

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventOrigin
import app.analytics.events.TapClaimRewardEvent
import app.analytics.events.TapDismissAlertEvent
import app.analytics.events.TapDismissRewardEvent
import app.analytics.screens.LannoTorAccessPointClicked
import app.analytics3.ProactiveMessageCloseClicked
import app.challenges.StateBase
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.client.ChatRepository
import app.database.PendingRewardEntity
import app.chat.messaging.ProactiveMessageActionClicked
import app.chatlist.IsLannoTorCreatedUseCase
import app.chatlist.IsLannoTorFlowAvailableUseCase
import app.lannotor.LannoTorRepository
import app.lannotor.PersonalityRepository
import app.featureflags.FeatureFlagResolver
import app.rewards.ui.RewardsCarouselMapper
import bestie.AccessPointCounter
import gamification.GamificationRepository
import app.mappers.ProactiveMessageEntityMapper
import app.messages.HandleProactiveMessagesUseCase
import app.personalities.PersonalitiesViewState
import app.proactive.ProactiveMessagesRepository
import app.profile.wizard.OpenReferralCode
import app.shortcuts.DynamicShortcutsManager
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages
import app.errors.LannoTorModel
import co.landero.luzia.features.personality.data.models.PersonalitiesDTO
import app.analytics4.unwrap
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class HomeViewModel(
    private val personalityRepository: PersonalityRepository,
    val proActiveMessagingRepo: ProactiveMessagesRepository,
    val handleProactiveMessagesUseCase: HandleProactiveMessagesUseCase,
    getUserProfileUseCase: UserProfileUseCase,
    val featureFlagManager: FeatureFlagResolver,
    private val shortcutManager: DynamicShortcutsManager,
    val analytics: AnalyticsRouter,
    val proactiveMessageEntityMapper: ProactiveMessageEntityMapper,
    val streamRepository: ChatRepository,
    val isLannoTorCreatedUseCase: IsLannoTorCreatedUseCase,
    val lannoTorAccessPointClickedUseCase: AccessPointCounter,
    lannoTorRepository: LannoTorRepository,
    private val gamificationRepository: GamificationRepository,
    val gamificationUiModelMapper: RewardsCarouselMapper,
    val fetchGamificationNotificationUseCase: GamificationRepository,
    private val dismissGamificationNotificationUseCase: GamificationRepository,
    isLannoTorFlowAvailableUseCase: IsLannoTorFlowAvailableUseCase,
    dispatcher: CoroutineDispatcher
) : ViewModel(), ScreenStateHost<StateBase> {

    /**
     * This stays null until it is set. RetryAction and AttachmentDialogs pass it, possibly null,
     * to the mapper.
     */
    var proactiveMessages: ProactiveMessages? = null

    /**
     * This holder backs observeState, handleEvent and sendEvent, and is separate from
     * viewStateStore.
     */
    private val sideEffects = DataStoreStateHolder(0)

    /**
     * The initial state has no full user, an empty name, no reward or gamification model, and
     * every flag false.
     */
    val viewStateStore = DataStoreStateHolder(
        HomeViewState(
            isFullUser = false,
            avatarState = null,
            showProfileBadge = false,
            userName = "",
            isReferralEnabled = false,
            personalitiesViewState = PersonalitiesViewState(),
            gamificationModel = null,
            pendingReward = null,
            showRewardDismissPopup = false,
            brazeCardsEnabled = false,
            bannerAdsEnabled = false
        )
    )

    init {
        // launchIn keeps collecting until viewModelScope is cancelled, and ProactiveStateCoroutine
        // runs for each combined pair of profile and rewards.
        combine(
            getUserProfileUseCase.h(),
            gamificationRepository.observeRewards(),
            ProactiveStateCoroutine(this)::invoke
        ).launchIn(viewModelScope)
        // execute runs in its own coroutine, so it does not block the collectors started here.
        viewModelScope.launch { gamificationRepository.execute() }

        // The cast lets TokenSyncJob act as the onEach action for each PendingRewardEntity? that
        // is emitted. Both isMajor and isDelayed are requested as true.
        @Suppress("UNCHECKED_CAST")
        fetchGamificationNotificationUseCase(isMajor = true, isDelayed = true)
            .onEach(TokenSyncJob(this, null) as suspend (PendingRewardEntity?) -> Unit)
            .launchIn(viewModelScope)

        // Personalities and custom bestie state are combined off the main thread
        @Suppress("UNCHECKED_CAST")
        combine(
            personalityRepository.observePersonality().map { result ->
                result.unwrap<PersonalitiesDTO>()?.data.orEmpty()
                    .map { HomePersonality(it.personalityId, it.name, false) }
            },
            lannoTorRepository.observeBesties().map { it.orEmpty() },
            isLannoTorFlowAvailableUseCase.observePendingReward(),
            isLannoTorCreatedUseCase.observe(),
            MergeSelectionJob(this, null)
                as suspend (List<HomePersonality>, List<LannoTorModel>, Boolean, Boolean) -> Unit
        ).flowOn(dispatcher).launchIn(viewModelScope)
    }

    /**
     * After the cast, the event and handler are passed unchanged to sideEffects.
     */
    override suspend fun handleEvent(event: StateBase, handler: suspend (StateBase) -> Unit): Any? {
        // The cast throws ClassCastException for any event that is not a SessionBase.
        val it = event as SessionBase
        return sideEffects.handleEvent(it, handler)
    }

    /**
     * Observers of this method see sideEffects, not viewStateStore.
     */
    override fun observeState() = sideEffects.observeState()

    fun sendEvent(event: SessionBase) {
        sideEffects.sendEvent(event)
    }

    /**
     * The transform is applied by viewStateStore.updateStateWith. The reward actions use it
     * through copy to change single fields.
     */
    fun updateState(function: (HomeViewState) -> HomeViewState) {
        viewStateStore.updateStateWith(function)
    }

    fun onAction(action: HomeAction) {
        when (action) {
            // Three separate coroutines start with no order between them. Because viewModelScope
            // uses a SupervisorJob, a failure in one does not cancel the others.
            ActionEvent -> {
                viewModelScope.launch { ProactiveMessageCoroutine(this@HomeViewModel)() }
                viewModelScope.launch { JoinGroupCoroutine(this@HomeViewModel)() }
                viewModelScope.launch { MajorRewardCoroutine(this@HomeViewModel)() }
            }

            is ChatAction -> {
                // The screen view is tracked first. The shortcut update then runs in a coroutine
                // with at most the first three personalities, or all of them when there are fewer.
                analytics.trackScreen(
                    HomeTabScreen,
                    mapOf(Pair(AnalyticsParam.ComesFromBottomBar, action.fromBottomBar))
                )
                viewModelScope.launch {
                    val personalities = personalityRepository.getAllPersonalities()
                    shortcutManager.updateShortcuts(personalities.take(3))
                }
            }

            OpenReferral -> {
                // The action is tracked with source "home" before the navigation event is sent.
                analytics.trackAction(
                    OpenReferralCode.INSTANCE,
                    mapOf(AnalyticsParam.Source to "home")
                )
                sendEvent(NavigateToReferral)
            }

            CardScope -> {
                viewModelScope.launch { HomeNavigationCoroutine(this@HomeViewModel)() }
            }

            OpenDocumentTool -> {
                sendEvent(NavigateToDocumentTool)
            }

            // This action only records analytics and changes no state.
            RetryAction -> {
                analytics.trackAction(
                    ProactiveMessageCloseClicked.INSTANCE,
                    proactiveMessageEntityMapper.closeClickedParams(proactiveMessages)
                )
            }

            AttachmentDialogs -> {
                val current = proactiveMessages
                // The button id comes from the first button of the first message. A missing link
                // anywhere in that chain yields null, and an empty string is sent instead.
                val buttonId = current?.messages?.firstOrNull()?.buttons?.firstOrNull()?.id
                analytics.trackAction(
                    ProactiveMessageActionClicked,
                    proactiveMessageEntityMapper.actionClickedParams(current, buttonId ?: "")
                )
            }

            LannoTorViewModel -> {
                // Only a custom analytics action is recorded.
                analytics.trackCustomAction(LannoTorAccessPointClicked)
            }

            is DismissReward -> {
                // Without a pending reward, the event is tracked with an empty id. This step only
                // opens the popup; the dismiss call happens in ConfirmDismissReward.
                val pendingReward = viewStateStore.stateFlow.value.pendingReward
                val rewardId = pendingReward?.id
                analytics.trackCustomAction(TapDismissRewardEvent(EventOrigin.Home, rewardId ?: ""))
                updateState { it.copy(showRewardDismissPopup = true) }
            }

            is ClaimReward -> {
                // The tap is tracked before the null check, so it is recorded even when there is
                // no pending reward. After dismissing with true, the first rewards emission is
                // searched for the same id. Navigation happens only when that reward has a
                // non-empty deeplink; no match or an empty deeplink sends nothing.
                viewModelScope.launch {
                    val rewardId = viewStateStore.stateFlow.value.pendingReward?.id
                    analytics.trackCustomAction(TapClaimRewardEvent(EventOrigin.Home, rewardId ?: ""))
                    val pendingReward = viewStateStore.stateFlow.value.pendingReward ?: return@launch
                    dismissGamificationNotificationUseCase.dismiss(pendingReward.id, true)
                    val rewards = gamificationRepository.observeRewards().first()?.rewards
                    val deeplink = rewards?.firstOrNull { it.id == pendingReward.id }?.deeplink
                    if (!deeplink.isNullOrEmpty()) sendEvent(NavigateToDeeplink(Uri.parse(deeplink)))
                }
            }

            is ConfirmDismissReward -> {
                // The popup is hidden before the reward check, so it closes even when no reward is
                // pending. The dismiss call then passes false, where claiming passes true.
                viewModelScope.launch {
                    updateState { it.copy(showRewardDismissPopup = false) }
                    val pendingReward = viewStateStore.stateFlow.value.pendingReward ?: return@launch
                    val rewardId = pendingReward.id
                    analytics.trackCustomAction(TapDismissAlertEvent(EventOrigin.Home, rewardId))
                    dismissGamificationNotificationUseCase.dismiss(rewardId, false)
                }
            }
        }
    }
}
