/*
 * Refreshes the tab list, applies any remembered tab selection, then tracks a screen view carrying
 * the bottom-bar flag.
 */
package allchats

import analytics.AnalyticsParam

internal class TabSelectionHandler(private val viewModel: AllChatsViewModel) {

    fun select() {
        val lastSelectedTab = BundleFactory.lastSelectedTab
        // Captures the remembered tab, then overwrites it with the first ChatTab whose company is
        // null, so a later select sees that default instead.
        BundleFactory.lastSelectedTab = ChatTab.entries.firstOrNull { it.company == null }

        val state = viewModel.state
        state.updateStateWith {
            copy(tabs = viewModel.tabsMapper.tabs())
        }
        lastSelectedTab?.let {
            state.updateStateWith { copy(selectedTab = it) }
        }

        // Read after both updates so the tracked screen matches the restored tab; null and
        // LUZIA_CHATS both map to ChatsScreen.
        val selectedTab = state.stateFlow.value.selectedTab
        val attributes = mapOf(
            AnalyticsParam.ComesFromBottomBar to viewModel.comesFromBottomBar,
        )
        val screenEvent = when (selectedTab) {
            null, ChatTab.LUZIA_CHATS -> Event.ChatsScreen
        }
        viewModel.analytics.trackScreen(screenEvent, attributes)
    }
}
