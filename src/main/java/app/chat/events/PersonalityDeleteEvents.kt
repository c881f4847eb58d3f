package app.chat.events

import events.AnalyticsEvent

/** Analytics event for a tap on a chat's delete action in the chat list. */
data object PersonalityDeleteClicked : AnalyticsEvent("personality_delete_clicked")

/** Analytics event for a confirmed chat deletion in the chat list. */
data object PersonalityDeleteConfirmation : AnalyticsEvent("personality_delete_confirmation")

/** Analytics event for a swipe on a chat row of the chat list. */
data object PersonalitySwipeDelete : AnalyticsEvent("personality_swipe_delete")
