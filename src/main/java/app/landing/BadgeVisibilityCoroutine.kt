/*
 * Applies a tab choice on the landing screen. For the friends tab it first records the visit in
 * the data store and reports whether the friends badge was showing. In every case it then stores
 * the tab as the selected one.
 */
package app.landing

import analytics.AnalyticsParam
import app.chat.client.ChatRepository
import app.chat.messaging.GroupsChatsScreen
import app.landing.LandingScreenViewModel
import app.ui.compose2.LandingTab
import kotlinx.coroutines.CoroutineScope

class BadgeVisibilityCoroutine(
    private val tab: LandingTab,
    private val viewModel: LandingScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Handle badge visibility for Friends tab
        if (tab == LandingTab.FRIENDS) {
            viewModel.streamRepository.luziaDataStore.writeEntry(ChatRepository.hasVisitedFriendsTabKey, true)

            // The cast expects the view model's state to be a LandingScreenViewState. The flag
            // reports whether FRIENDS was among its badges when this line runs.
            val isBadgeVisible = (viewModel.uiState.state.value as LandingScreenViewState).badges
                .contains(LandingTab.FRIENDS)
            val params =
                mapOf(
                    AnalyticsParam.BadgeVisible to isBadgeVisible,
                )
            viewModel.analytics.trackScreen(GroupsChatsScreen, params)
        }
        viewModel.uiState.updateStateWith { copy(selectedTab = tab) }
    }
}
