package app.events.attachment

import events.AnalyticsEvent

/** The composer's attach menu opened. */
object AttachMenuShownEvent : AnalyticsEvent("attach_menu_shown", emptyMap())
