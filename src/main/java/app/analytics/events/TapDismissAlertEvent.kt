package app.analytics.events

import util.EventParams
import tracking.AnalyticsEvent

/**
 * Params carry only reward_type; origin is kept in equality and toString but not sent.
 */
data class TapDismissAlertEvent(
  val origin: EventOrigin,
  val rewardId: String,
) : AnalyticsEvent(
    name = "tap_dismiss_alert",
    params = EventParams.of("reward_type", rewardId),
  ) {
  override fun toString(): String = "TapDismissAlert(origin=$origin, rewardId=$rewardId)"
}
