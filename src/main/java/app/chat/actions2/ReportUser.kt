/*
 * Analytics event for reporting a user, tagged with the entry point's value.
 */
package app.chat.actions2

import events.AnalyticsEvent

data class ReportUser(val entryPoint: EntryPoint) : AnalyticsEvent(
    "report_user", mapOf("entry_point" to entryPoint.value)
)
