/*
 * Reports tap_locked_reward for rewardId, with origin fixed to the gamification screen in both the
 * params and the origin property.
 */
package app.analytics.events

import events.AnalyticsEvent

class TapLockedRewardEvent(
  val rewardId: String
) : AnalyticsEvent(
  eventName = "tap_locked_reward",
  params = mapOf(
    "origin" to "gamification_screen",
    "reward_type" to rewardId,
  ),
) {
  val origin: EventOrigin = EventOrigin.GamificationDetail

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TapLockedRewardEvent) return false
    if (origin != other.origin) return false
    return rewardId == other.rewardId
  }

  /**
   * origin is constant, so this hash and equality vary only with rewardId. 31 is the usual
   * multiplier for mixing two hashes.
   */
  override fun hashCode(): Int = origin.hashCode() * 31 + rewardId.hashCode()

  override fun toString(): String = "TapLockedReward(origin=$origin, rewardId=$rewardId)"
}
