package app.chat.messaging

import events.AnalyticsEvent

/** A proactive message's button was tapped. */
data object ProactiveMessageActionClicked : AnalyticsEvent("proactive_action")
