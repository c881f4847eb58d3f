package app.events.personality

import events.AnalyticsEvent

/** The chat header opened the personality's profile. */
object PersonalityProfileOpenedEvent : AnalyticsEvent("personality_profile_opened", emptyMap())
