package app.navigation.retry

import analytics.AnalyticsRouter
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.lannotor.PersonalityRepository
import app.onboarding4.FirstTimeStyleChecker
import bestie.PersonalityLookup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Holds two separate state holders: events carries one-off dismiss events, viewState carries
 * screen data.
 */
class ResponseStylesViewModel(
    val getResponseStyleFirstTimeUseCase: FirstTimeStyleChecker,
    val userSessionManager: SessionRepository,
    val personalityRepository: PersonalityRepository,
    val getSelectedPersonalityResponseStyle: PersonalityLookup,
    val analytics: AnalyticsRouter
) : ViewModel(),
    ScreenStateHost<DismissEvent> {

    val events = DataStoreStateHolder<DismissEvent>()
    /**
     * Starts with no selection, no styles and clicks enabled until styles are loaded.
     */
    val viewState = DataStoreStateHolder<ResponseStylesViewState>(
        ResponseStylesViewState(
            selectedStyleId = "",
            styles = emptyList(),
            clickActionsEnabled = true,
        )
    )

    var isLoggedIn = false

    /**
     * Event handling and observation are delegated to events, so observers of this host see
     * DismissEvent values, not viewState.
     */
    override suspend fun handleEvent(event: DismissEvent, callbacks: suspend (DismissEvent) -> Unit) = events.handleEvent(event, callbacks)

    override fun observeState() = events.observeState()

    /**
     * Picks the analytics source when saving: "chat" while true, "luzia_profile" otherwise.
     */
    var isFirstTimeUse = true

    fun launchWithCallback(onError: () -> Unit) = viewModelScope.launch { runWithCallback(this@ResponseStylesViewModel, onError) }

    /**
     * Each action runs in viewModelScope, so work still pending is cancelled when the view model
     * is cleared.
     */
    fun onAction(action: ViewModelEvent) {
        when (action) {
            is OnCreateEvent -> {
                viewModelScope.launch { onCreate(action.saveOnChangeStyle) }
            }

            is OnStyleSelectedEvent -> {
                viewModelScope.launch {  trackSelect(action.styleId) }
            }

            // The save runs in its own launched coroutine, separate from the one started by
            // launchWithCallback.
            ToggleEvent ->  launchWithCallback() {
                viewModelScope.launch { saveSelectedStyle(this@ResponseStylesViewModel) }
            }

            // Handled synchronously, with no coroutine, to emit OnCloseEvent.
            ActionReceiver -> {
                events.sendEvent(OnCloseEvent)
            }

            RetryClickedAction -> {
                viewModelScope.launch { loadStyles() }
            }
        }
    }

}
