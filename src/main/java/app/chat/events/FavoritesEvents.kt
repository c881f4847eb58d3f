package app.chat.events

import analytics.Screen
import events.AnalyticsEvent

/** Analytics screen of a chat's favorite messages. */
data object Favorites : Screen("favorites")

/** Analytics event for a tap on the favorites screen's edit button. */
data object FavoriteEditClicked : AnalyticsEvent("favorite_edit_clicked")

/** Analytics event for a favorite selected while editing. */
data object FavoriteSelectedInEdition : AnalyticsEvent("favorite_selected_in_edition")

/** Analytics event for the confirmed removal of the selected favorites. */
data object FavoriteEditConfirmation : AnalyticsEvent("favorite_edit_confirmation")
