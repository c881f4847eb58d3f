/*
 * Reports tap_surprise_coming with a fixed gamification_screen origin param and no other data.
 * origin is the same constant on every instance, so all instances compare equal.
 */
package app.analytics.events

import events.AnalyticsEvent

class TapSurpriseComingEvent : AnalyticsEvent(eventName = "tap_surprise_coming", params = mapOf("origin" to "gamification_screen")) {
  val origin: EventOrigin = EventOrigin.GamificationDetail

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TapSurpriseComingEvent) return false
    return origin == other.origin
  }

  override fun hashCode(): Int = origin.hashCode()

  override fun toString(): String = "TapSurpriseComingReward(origin=$origin)"
}
