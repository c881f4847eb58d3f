/*
 * Reports tap_dismiss_reward with the caller's origin value and rewardId under reward_type.
 * Data-class equality compares both.
 */
package app.analytics.events

import events.AnalyticsEvent

data class TapDismissRewardEvent(
  val origin: EventOrigin,
  val rewardId: String,
) : AnalyticsEvent(
  eventName = "tap_dismiss_reward",
  params = mapOf(
    "origin" to origin.value,
    "reward_type" to rewardId,
  ),
) {
  override fun toString(): String = "TapDismissReward(origin=$origin, rewardId=$rewardId)"
}
