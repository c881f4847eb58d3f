package app.messages

import events.AnalyticsEvent

/** Analytics actions of the message sources sheet. */
sealed class DayKey(eventName: String) : AnalyticsEvent(eventName) {

    /** The sheet was opened. */
    data object Opened : DayKey("message_sources_opened")
}
