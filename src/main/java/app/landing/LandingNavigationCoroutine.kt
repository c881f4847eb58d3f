package app.landing

import androidx.lifecycle.viewModelScope
import app.chat.client.ChatRepository
import app.featureflags.FeatureFlag2
import app.landing.LandingScreenViewModel
import app.ui.compose2.LandingTab
import chat.state2.ReadyState
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
class LandingNavigationCoroutine(
    private val viewModel: LandingScreenViewModel,
    private val destinations: LandingDestinations,
    private val isDeepLink: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isGroupChatEnabled = viewModel.featureFlags.resolveBooleanAsync(FeatureFlag2.GroupChatsEnabled) == true
        // Unread counts are observed only when group chats are enabled; otherwise a different
        // state update runs.
        if (isGroupChatEnabled) {
            // Also resets the tab list to the four fixed tabs; any destination other than HOME,
            // FRIENDS or TOOLS selects the CHATS tab.
            viewModel.uiState.updateStateWith {
                copy(tabs = listOf(LandingTab.HOME, LandingTab.CHATS, LandingTab.FRIENDS, LandingTab.TOOLS), selectedTab = tabOf(destinations, LandingTab.FRIENDS))
            }
            // True until the friends tab has been opened once.
            val friendsTabVisited =
                viewModel.streamRepository.luziaDataStore.entryFor(ChatRepository.hasVisitedFriendsTabKey)
                    .map { it != true }.distinctUntilChanged()
            // Unread messages of the connected user, 0 while no user is connected.
            val unreadCount = viewModel.chatStore.observe()
                .flatMapLatest { state ->
                    if (state is ReadyState) state.client.clientState.user.map { it?.totalUnreadCount ?: 0 } else flowOf(0)
                }.distinctUntilChanged()
            // Both flows feed the landing state while the view model is alive
            combine(friendsTabVisited, unreadCount) { notVisited, count -> LandingStateCoroutine(viewModel)(notVisited, count) }
                .flowOn(viewModel.dispatcher)
                .launchIn(viewModel.viewModelScope)
        } else {
            // The tab list is fixed to HOME, CHATS and TOOLS; every other destination selects CHATS.
            viewModel.uiState.updateStateWith {
                copy(tabs = listOf(LandingTab.HOME, LandingTab.CHATS, LandingTab.TOOLS), selectedTab = tabOf(destinations, null))
            }
        }
        // The review request is sent after the state update, whichever feature flag branch ran.
        if (isDeepLink) {
            viewModel.events.sendEvent(DefaultStorage.RequestReview)
        }
    }
}

/** The tab that shows [destinations]; CHATS for a destination without a tab of its own. */
private fun tabOf(destinations: LandingDestinations, friends: LandingTab?): LandingTab = when (destinations) {
    LandingDestinations.HOME -> LandingTab.HOME
    LandingDestinations.FRIENDS -> friends ?: LandingTab.CHATS
    LandingDestinations.TOOLS -> LandingTab.TOOLS
    else -> LandingTab.CHATS
}
