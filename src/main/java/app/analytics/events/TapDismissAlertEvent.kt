/*
 * Reports tap_dismiss_alert with only reward_type in its params. origin is not sent, but it still
 * counts in data-class equality and toString.
 */
package app.analytics.events

import events.AnalyticsEvent

data class TapDismissAlertEvent(
  val origin: EventOrigin,
  val rewardId: String,
) : AnalyticsEvent(
    eventName = "tap_dismiss_alert",
    params = mapOf("reward_type" to rewardId),
  ) {
  override fun toString(): String = "TapDismissAlert(origin=$origin, rewardId=$rewardId)"
}
