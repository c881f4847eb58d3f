/*
 * Pairs each bottom-bar tab with its destination, label, normal and selected icons and a test tag.
 * The order of the entries here, HOME, CHATS, FRIENDS, TOOLS, is the order entries and values()
 * return them in.
 */
package app.ui.compose2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.R

/**
 * The tabs of the landing screen's bottom bar (the items NavigationBarItems draws). Each tab shows
 * one landing destination; a destination without a tab of its own (custom characters) opens the
 * chats tab.
 */
enum class LandingTab(
    val destination: LandingDestinations,
    @StringRes val label: Int,
    @DrawableRes val iconId: Int,
    @DrawableRes val selectedIconId: Int,
    val testTag: String,
) {
    /**
     * Each entry maps a different destination, so a lookup from destination to tab finds at most
     * one tab. A destination with no entry here has no tab of its own.
     */
    HOME(LandingDestinations.HOME, R.string.landing_tab_home, R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected,
        "tabHome"),
    CHATS(LandingDestinations.CHATS, R.string.landing_tab_chats, R.drawable.ic_tab_chats,
        R.drawable.ic_tab_chats_selected, "tabChats"),
    FRIENDS(LandingDestinations.FRIENDS, R.string.landing_tab_friends, R.drawable.ic_tab_friends,
        R.drawable.ic_tab_friends_selected, "tabFriends"),
    TOOLS(LandingDestinations.TOOLS, R.string.landing_tab_tools, R.drawable.ic_tab_tools,
        R.drawable.ic_tab_tools_selected, "tabTools"),
}
