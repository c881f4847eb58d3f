package app.events.tooltip

import events.AnalyticsEvent

/** A tooltip was shown. */
class TooltipShownEvent(id: String) : AnalyticsEvent("tooltip_shown", mapOf("tooltip" to id))
