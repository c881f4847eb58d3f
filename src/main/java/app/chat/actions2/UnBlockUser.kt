/*
 * Analytics event for unblocking a user, tagged with the entry point's value.
 */
package app.chat.actions2

import events.AnalyticsEvent

data class UnBlockUser(val entryPoint: EntryPoint) : AnalyticsEvent(
    "unblock_user", mapOf("entry_point" to entryPoint.value)
)
