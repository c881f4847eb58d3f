/*
 * Wraps GamificationAdapter.delayReward so callers can invoke the use case like a function.
 */
package app.gamification

/** Keeps a pending reward's notification for later (see [GamificationAdapter.delayReward]). */
class DelayGamificationNotificationUseCase(private val adapter: GamificationAdapter) {
    suspend operator fun invoke(rewardId: String) = adapter.delayReward(rewardId)
}
