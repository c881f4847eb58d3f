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
import app.analytics.screens.ScreenEvent
import app.analytics3.ProactiveMessageCloseClicked
import app.auth.session.CollectBlock
import app.bestie.IsLannoTorCreatedUseCase
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.chat.client.ChatRepository
import app.chat.messaging.ProactiveMessageActionClicked
import app.lannotor.LannoTorRepository
import app.lannotor.data.observeLannoTor
import app.lannotor.usecase.LannoTorAccessPointClickedUseCase
import app.lannotor.usecase.IsLannoTorFlowAvailableUseCase
import app.featureflags.FeatureFlagManager
import app.gamification.GamificationRepository
import app.gamification.ui.GamificationUiModelMapper
import app.gamification.usecase.DismissGamificationNotificationsUseCase
import app.mappers.ProactiveMessageEntityMapper
import app.messages.HandleProactiveMessagesUseCase
import app.personalities.PersonalitiesViewState
import app.personality.AIPersonalityRepository
import app.proactive.ProactiveMessagesRepository
import app.profile.wizard.OpenReferralCode
import app.shortcuts.DynamicShortcutsManager
import app.ui.FlowWrapper
import chat.message.IndexedFunction1
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages
import com.google.firebase.messaging.x_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

internal class HomeViewModel(
    private val personalityRepository: AIPersonalityRepository,
    private val proActiveMessagingRepo: ProactiveMessagesRepository,
    private val handleProactiveMessagesUseCase: HandleProactiveMessagesUseCase,
    getUserProfileUseCase: x_2,
    private val featureFlagManager: FeatureFlagManager,
    private val shortcutManager: DynamicShortcutsManager,
    private val analytics: AnalyticsRouter,
    private val proactiveMessageEntityMapper: ProactiveMessageEntityMapper,
    private val streamRepository: ChatRepository,
    private val isLannoTorCreatedUseCase: IsLannoTorCreatedUseCase,
    private val lannoTorAccessPointClickedUseCase: LannoTorAccessPointClickedUseCase,
    lannoTorRepository: LannoTorRepository,
    private val gamificationRepository: GamificationRepository,
    private val gamificationUiModelMapper: GamificationUiModelMapper,
    private val fetchGamificationNotificationUseCase: GamificationRepository,
    private val dismissGamificationNotificationUseCase: DismissGamificationNotificationsUseCase,
    isLannoTorFlowAvailableUseCase: IsLannoTorFlowAvailableUseCase,
    dispatcher: CoroutineDispatcher
) : ViewModel(), ScreenStateHost {

    private var proactiveMessages: ProactiveMessages? = null

    /**
     * Holds one-off events such as navigation, kept apart from the persistent view state so they
     * are not replayed as state.
     */
    private val sideEffects = DataStoreStateHolder(0)

    /**
     * Starting state before any flow emits; the user is treated as not full, so every
     * full-user-only banner stays hidden until the profile arrives.
     */
    private val viewStateStore = DataStoreStateHolder(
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
        // Profile, gamification and proactive state are collected together for the life of
        // viewModelScope and stop when the view model is cleared.
        combine(
            getUserProfileUseCase.h(),
            gamificationRepository.observeGamification(),
            ProactiveStateCoroutine(this, null)
        ).launchIn(viewModelScope)

        CollectBlock(
            1, FlowWrapper(
                15, fetchGamificationNotificationUseCase.observeNotifications(
                    true, true
                ), this@HomeViewModel
            ), TokenSyncJob(this, null)
        ).launchIn(viewModelScope)

        // Personalities and custom bestie state are combined off the main thread
        combine(
            personalityRepository.observePersonality(),
            observeLannoTor(lannoTorRepository),
            isLannoTorFlowAvailableUseCase.invoke(),
            isLannoTorCreatedUseCase.observe(),
            MergeSelectionJob(this, null)
        ).flowOn(dispatcher).launchIn(viewModelScope)
    }

    override suspend fun dispatch(event: StateBase, function: Function2<*, *, Any>): Any? {
        // The cast throws ClassCastException for any event that is not a ChatViewState.
        val it = event as ChatViewState
        return sideEffects.dispatch(it, function)
    }

    override fun observeState() = sideEffects.observeState()

    fun sendEvent(event: ChatViewState) {
        sideEffects.sendEvent(event)
    }

    fun updateState(function: (HomeViewState) -> HomeViewState) {
        viewStateStore.updateStateWith(function)
    }

    fun onAction(action: HomeAction) {
        when (action) {
            // Three independent coroutines are launched, so their work may finish in any order and
            // a failure in one does not cancel the others.
            ActionEvent -> {
                viewModelScope.launch(block = ProactiveMessageCoroutine(this, null))
                viewModelScope.launch(block = JoinGroupCoroutine(this, null))
                viewModelScope.launch(block = MajorRewardCoroutine(this, null))
            }

            is ChatAction -> {
                analytics.trackScreen(
                    ScreenEvent.Home,
                    mapOf(Pair(AnalyticsParam.ComesFromBottomBar, action.fromBottomBar))
                )
                viewModelScope.launch {
                    val personalities = personalityRepository.getPersonalities()
                    // Only the first three personalities become dynamic shortcuts; fewer than
                    // three yields fewer shortcuts.
                    shortcutManager.updateShortcuts(personalities.take(3))
                }
            }

            OpenReferral -> {
                analytics.trackAction(
                    OpenReferralCode,
                    mapOf(AnalyticsParam.Source to "home")
                )
                sendEvent(NavigateToReferral)
            }

            CardScope -> {
                viewModelScope.launch(block = HomeNavigationCoroutine(this, null))
            }

            OpenDocumentTool -> {
                sendEvent(NavigateToDocumentTool)
            }

            RetryAction -> {
                analytics.trackAction(
                    ProactiveMessageCloseClicked,
                    proactiveMessageEntityMapper.closeClickedParams(proactiveMessages)
                )
            }

            AttachmentDialogs -> {
                val current = proactiveMessages
                // The click is attributed to the first button of the first message; when any part
                // is missing an empty id is sent instead.
                val buttonId = current?.messages?.firstOrNull()?.buttons?.firstOrNull()?.id
                analytics.trackAction(
                    ProactiveMessageActionClicked,
                    proactiveMessageEntityMapper.actionClickedParams(current, buttonId ?: "")
                )
            }

            LannoTorViewModel -> {
                analytics.trackCustomAction(LannoTorAccessPointClicked)
            }

            is DismissReward -> {
                // The reward is read before the state update below so the analytics event still
                // carries its id; when no reward is pending an empty id is tracked.
                val pendingReward = viewStateStore.stateFlow.value.pendingReward
                val rewardId = pendingReward?.id
                analytics.trackCustomAction(TapDismissRewardEvent(EventOrigin.Home, rewardId ?: ""))
                updateState(IndexedFunction1(16))
            }

            is ClaimReward -> {
                viewModelScope.launch {
                    // The event is tracked even with no pending reward, using an empty id, while
                    // the dismiss and deeplink steps are skipped by the early return.
                    val rewardId = viewStateStore.stateFlow.value.pendingReward?.id
                    analytics.trackCustomAction(TapClaimRewardEvent(EventOrigin.Home, rewardId ?: ""))
                    val pendingReward = viewStateStore.stateFlow.value.pendingReward ?: return@launch
                    // The notification is dismissed before navigating, so the same reward is not
                    // offered again after the deeplink opens.
                    dismissGamificationNotificationUseCase.dismiss(pendingReward.id, true)
                    sendEvent(OpenDeeplink(Uri.parse(pendingReward.deeplink)))
                }
            }

            is ConfirmDismissReward -> {
                viewModelScope.launch {
                    // The state is updated before the pending reward is read, so the read below
                    // sees the updated state; if that update clears the reward, nothing is tracked
                    // or dismissed.
                    updateState(IndexedFunction1(17))
                    val pendingReward = viewStateStore.stateFlow.value.pendingReward ?: return@launch
                    val rewardId = pendingReward.id
                    analytics.trackCustomAction(TapDismissAlertEvent(EventOrigin.Home, rewardId))
                    dismissGamificationNotificationUseCase.dismiss(rewardId, false)
                }
            }
        }
    }
}
