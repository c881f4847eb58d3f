package app.landing

import app.ui.compose2.LandingTab

/**
 * What the landing screen shows: the tabs of its bottom bar in order, the tab whose content is
 * shown, and the tabs that carry a badge.
 */
data class LandingScreenViewState(
    val tabs: List<LandingTab> = listOf(LandingTab.HOME, LandingTab.CHATS, LandingTab.TOOLS),
    val selectedTab: LandingTab = LandingTab.HOME,
    @JvmField val badges: Set<LandingTab> = emptySet(),
)
