/*
 * Reports tap_claim_reward, sending the caller's origin value and rewardId under reward_type.
 * Data-class equality compares both fields.
 */
package app.analytics.events

import events.AnalyticsEvent

data class TapClaimRewardEvent(
  val origin: EventOrigin,
  val rewardId: String,
) : AnalyticsEvent(
  eventName = "tap_claim_reward",
  params = mapOf(
    "origin" to origin.value,
    "reward_type" to rewardId,
  ),
) {
  override fun toString(): String = "TapClaimReward(origin=$origin, rewardId=$rewardId)"
}
