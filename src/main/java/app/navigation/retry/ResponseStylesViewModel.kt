/*
 * Keeps the response-style screen's state and one-off events in two DataStoreStateHolder
 * instances, and turns each user action into a coroutine in viewModelScope. The coroutine blocks
 * are built by top-level functions that take this view model and reach into its repositories,
 * state and flags. isLoggedIn and isFirstTimeUse are mutable flags that saveSelectedStyle reads
 * when it builds its analytics parameters.
 */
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResponseStylesViewModel(
    val getResponseStyleFirstTimeUseCase: FirstTimeStyleChecker,
    val userSessionManager: SessionRepository,
    val personalityRepository: PersonalityRepository,
    val getSelectedPersonalityResponseStyle: PersonalityLookup,
    val analytics: AnalyticsRouter
) : ViewModel(),
    ScreenStateHost<ScreenEvent> {

    /**
     * One-off screen events; handleEvent and observeState delegate here, and the save and confirm
     * paths emit into it.
     */
    val events = DataStoreStateHolder<ScreenEvent>()
    /**
     * Initial state before any styles are loaded: nothing selected, an empty list and clicks
     * enabled.
     */
    val viewState = DataStoreStateHolder<ResponseStylesViewState>(
        ResponseStylesViewState(
            selectedStyleId = "",
            styles = emptyList(),
            clickActionsEnabled = true,
        )
    )

    /**
     * Sent as part of the analytics parameters when a style is saved.
     */
    var isLoggedIn = false

    override suspend fun handleEvent(event: ScreenEvent, callbacks: suspend (ScreenEvent) -> Unit) = events.handleEvent(event, callbacks)

    override fun observeState() = events.observeState()

    /**
     * When true, saveSelectedStyle reports the source as "chat", otherwise as "luzia_profile".
     */
    var isFirstTimeUse = true

    /**
     * The readyCollector block gets this view model and onError, and decides when onError runs.
     */
    fun launchWithCallback(onError: () -> Unit) = viewModelScope.launch(block = readyCollector(this@ResponseStylesViewModel, onError))

    fun updateState(reducer: (ResponseStylesViewState) -> ResponseStylesViewState) = viewState.updateStateWith { reducer(this) }

    fun sendEvent(event: ScreenEvent) = events.sendEvent(event)

    fun onAction(action: ViewModelEvent) {
        when (action) {
            is OnCreate -> {
                viewModelScope.launch(block = initializeStyles(this@ResponseStylesViewModel, action.saveOnChangeStyle))
            }

            is OnStyleSelected -> {
                // The continuation object is cast to a launch block; the null is passed as its
                // third argument.
                @Suppress("UNCHECKED_CAST")
                viewModelScope.launch(block = TrackRetryEventContinuation(this@ResponseStylesViewModel, action.styleId, null) as suspend CoroutineScope.() -> Unit)
            }

            // The trailing lambda is the onError callback, so saveSelectedStyle runs in a new
            // coroutine only when readyCollector invokes it.
            ToggleEvent ->  launchWithCallback() {
                viewModelScope.launch { saveSelectedStyle(this@ResponseStylesViewModel) }
            }

            ConfirmEvent -> {
                // Confirm emits an event only and leaves viewState untouched.
                events.sendEvent(RetryScreenEvent.INSTANCE)
            }

            RetryClickedAction.instance -> {
                viewModelScope.launch(block = loadPersonality(this@ResponseStylesViewModel))
            }
        }
    }

}
