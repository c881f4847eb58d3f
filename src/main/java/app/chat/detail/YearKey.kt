/*
 * Each answer carries its own tracking event, so callers can log answer.analyticsEvent without a
 * when.
 */
package app.chat.detail

import app.chat.actions2.DmRequestAcceptAction
import app.chat.actions2.DmRequestDenyAction
import events.AnalyticsEvent

/**
 * The answer to a direct-message request, with the analytics event it is tracked as.
 */
enum class YearKey(val analyticsEvent: AnalyticsEvent) {
    ACCEPT(DmRequestAcceptAction.dmRequestAccept),
    DENY(DmRequestDenyAction.dmRequestDeny),
}
