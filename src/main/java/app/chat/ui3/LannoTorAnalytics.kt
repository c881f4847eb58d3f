/*
 * Holds the analytics names for the personality profile: its screen and its favorites tap.
 */
package app.chat.ui3

import analytics.Screen
import events.AnalyticsEvent

/** The personality profile's screen as analytics names it. */
object LannoTorScreens {
    val PersonalityProfile = Screen("personality_profile")
}

/** The personality profile's actions as analytics names them. */
object LannoTorAnalyticsAction {
    /**
     * The event is sent with an empty property map.
     */
    val FavoritesClicked = AnalyticsEvent("personality_profile_favorites_tap", emptyMap())
}
