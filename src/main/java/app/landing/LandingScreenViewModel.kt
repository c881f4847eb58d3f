/*
 * Holds the landing screen's tab state and its one-off events in two DataStoreStateHolders, and
 * turns open and tab-selection calls into coroutines on viewModelScope. onOpened runs
 * LandingNavigationCoroutine only once per destination set. Every tab choice, whether direct or by
 * destination name, goes through onAction with OnTabSelected.
 */
package app.landing

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.client.ChatRepository
import app.featureflags.FeatureFlagResolver
import app.ui.compose2.LandingTab
import clients.GetConnectedClientUseCase
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * View model of the landing screen: which tabs the bottom bar has, which one is shown and which
 * carry a badge (the friends tab until it is visited, while group chats are on).
 */
class LandingScreenViewModel(
    val featureFlags: FeatureFlagResolver,
    val streamRepository: ChatRepository,
    val chatStore: GetConnectedClientUseCase,
    val analytics: AnalyticsRouter,
    val dispatcher: CoroutineDispatcher,
) : ViewModel(), ScreenStateHost<DefaultStorage> {

    val uiState: DataStoreStateHolder<LandingScreenViewState> = DataStoreStateHolder(LandingScreenViewState())

    /**
     * Event handling and observation are both delegated to this holder.
     */
    val events: DataStoreStateHolder<DefaultStorage> = DataStoreStateHolder()

    override suspend fun handleEvent(event: DefaultStorage, handler: suspend (DefaultStorage) -> Unit): Any? =
        events.handleEvent(event, handler)

    override fun observeState() = events.observeState()

    /**
     * The destinations last opened on, compared by equality; null until the first call.
     */
    private var openedOn: LandingDestinations? = null

    /**
     * The landing route was opened on [destinations]; [showInAppReview] asks for the review. The
     * screen calls this each time it enters composition (again after a screen above it closes); only
     * the first call for a destination sets the tabs and starts the badge collectors.
     */
    fun onOpened(destinations: LandingDestinations, showInAppReview: Boolean) {
        // Repeated calls with equal destinations return here, so the tabs are not reset and the
        // collectors are not started twice.
        if (openedOn == destinations) return
        openedOn = destinations
        // The block runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(block = LandingNavigationCoroutine(this, destinations, showInAppReview))
    }

    fun onAction(action: OnTabSelected) {
        // Each selection starts its own coroutine; calls are not deduplicated.
        viewModelScope.launch(block = BadgeVisibilityCoroutine(action.tab, this))
    }

    /** Opens the tab of the landing destination named [destination] (its value, e.g. "chats"). */
    fun onNavigateToChat(destination: String) {
        // A value that no tab carries falls back to CHATS.
        val tab = LandingTab.entries.firstOrNull { it.destination.value == destination } ?: LandingTab.CHATS
        // Reads the current tabs snapshot: a known tab that is not among the shown tabs also falls
        // back to CHATS.
        onAction(OnTabSelected(if (tab in uiState.state.value.tabs) tab else LandingTab.CHATS))
    }

    fun onNavigateToTools() {
        onAction(OnTabSelected(LandingTab.TOOLS))
    }
}
