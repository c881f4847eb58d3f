/*
 * Reports a profile registration as profile_register with a fixed gamification_screen origin
 * param. origin is the same constant on every instance, so any two instances compare equal.
 */
package app.analytics.events

import events.AnalyticsEvent

class ProfileRegisterEvent : AnalyticsEvent(eventName = "profile_register", params = mapOf("origin" to "gamification_screen")) {
  val origin: EventOrigin = EventOrigin.GamificationDetail

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileRegisterEvent) return false
    return origin == other.origin
  }

  override fun hashCode(): Int = origin.hashCode()

  override fun toString(): String = "ProfileRegister(origin=$origin)"
}
