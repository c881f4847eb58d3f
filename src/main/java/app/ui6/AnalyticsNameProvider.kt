/*
 * Holds one error-event name and two AnalyticsRouter helpers. trackError sends a LegacyMigrator
 * built from the name with a single error_detail param, which may hold null. trackAction adds the
 * chat type under AnalyticsParam.Type.
 */
package app.ui6

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import app.tasks.LegacyMigrator
import events.AnalyticsEvent

/** Names of the new-chat screen's analytics errors. */
object AnalyticsNameProvider {
    object ErrorEvent {
        const val SUBMIT_SHARE = "submit_share_error"
    }
}

/** A recipient was added to the share. */
data object AddRecipient : AnalyticsEvent("add_recipient")

/** Tracks a failure named [errorName], with what went wrong. */
fun AnalyticsRouter.trackError(errorName: String, errorDetail: String?) =
    trackFilteredEvent(LegacyMigrator(errorName, mapOf("error_detail" to errorDetail), 0))

/** Tracks [event] with the kind of chat it is about. */
fun AnalyticsRouter.trackAction(chatType: String, event: AnalyticsEvent) =
    trackAction(event, mapOf(AnalyticsParam.Type to chatType))
