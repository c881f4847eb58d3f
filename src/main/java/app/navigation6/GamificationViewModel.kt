/*
 * Runs the gamification tab's screen logic: onAction maps each GamificationAction to an analytics
 * call, a one-off UI event, a view-state change, or a mix of these. One-off events go through
 * internalState, which handleEvent and observeState forward to. Lasting screen data sits in
 * viewState and is replaced through updateViewState. Sections stay empty until Enter runs, because
 * Enter joins the profile and reward streams into mapped sections and also starts the data load.
 */
package app.navigation6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.GamificationTabScreen
import app.analytics.events.ProfileRegisterEvent
import app.analytics.events.TapSurpriseComingEvent
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import gamification.GamificationRepository
import app.gamification.GamificationAdapter
import app.rewards.ui.RewardsCarouselMapper
import analytics.AnalyticsRouter
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

internal class GamificationViewModel(
    private val gamificationRepository: GamificationRepository,
    private val getUserProfileUseCase: UserProfileUseCase,
    private val mapper: RewardsCarouselMapper,
    private val fetchGamificationDataUseCase: GamificationRepository,
    internal val analytics: AnalyticsRouter,
    private val dismissGamificationNotificationUseCase: GamificationAdapter,
) : ViewModel(), ScreenStateHost<GamificationUiEvent> {
    /**
     * Holds one-off UI events, such as navigation, apart from viewState so they are not kept as
     * screen data.
     */
    private val internalState = DataStoreStateHolder<GamificationUiEvent>(0)
    val viewState = DataStoreStateHolder<GamificationViewState>(GamificationViewState())

    override suspend fun handleEvent(input: GamificationUiEvent, call: suspend (GamificationUiEvent) -> Unit) =
        internalState.handleEvent(input, call)

    override fun observeState() = internalState.observeState()

    fun onAction(action: GamificationAction) {
        when (action) {
            is GamificationAction.Enter -> {
                analytics.trackScreenClose(GamificationTabScreen.TAB)
                // combine emits only after both flows have emitted once, then again on every later
                // emission from either. Each Enter launches a new collection in viewModelScope, so
                // a repeated Enter adds another collector. All collectors are cancelled when the
                // view model is cleared.
                combine(
                    getUserProfileUseCase.h(),
                    gamificationRepository.observeRewards(),
                ) { userProfile, rewards ->
                    updateViewState { copy(sections = mapper.map(userProfile, rewards)) }
                }.launchIn(viewModelScope)

                // Runs in its own coroutine, concurrently with the stream collection above, so the
                // load does not delay the first mapped sections.
                viewModelScope.launch {
                    StartupCollector(fetchGamificationDataUseCase).invoke()
                }
            }
            GamificationAction.LevelInfoClick -> sendEvent(GamificationUiEvent.OpenProfileEditor)

            GamificationAction.LevelInfoDismiss -> updateViewState {
                copy(lockedInfoForLevel = null)
            }

            GamificationAction.ClickSetup -> {
                analytics.trackCustomAction(ProfileRegisterEvent())
                sendEvent(GamificationUiEvent.OpenSubscriptionPaywall)
            }

            // LoadingState and OnInfoDismiss turn the same showInfoPopup flag on and off.
            GamificationAction.LoadingState -> updateViewState {
                copy(showInfoPopup = true)
            }

            GamificationAction.OnInfoDismiss -> updateViewState {
                copy(showInfoPopup = false)
            }

            GamificationAction.PlaybackMonitor -> {
                analytics.trackCustomAction(TapSurpriseComingEvent())
            }
        }
    }

    fun sendEvent(event: GamificationUiEvent) {
        internalState.sendEvent(event)
    }

    /**
     * The lambda gets the current state as its receiver and returns the replacement. Building it
     * with copy keeps every field it does not name.
     */
    fun updateViewState(function: GamificationViewState.() -> GamificationViewState) {
        viewState.updateStateWith(function)
    }
}
