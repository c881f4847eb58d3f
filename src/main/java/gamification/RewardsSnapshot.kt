/*
 * Builds the snapshot the reward screens read from three database results: the level row, the
 * reward rows and the pending rewards. RewardsSnapshot.of is where the rows become RewardItem
 * values, and nextLevel and unlocked are worked out again on every read instead of being stored.
 */
package gamification

import app.database.LevelEntity
import app.database.PendingRewardEntity
import app.database.RewardEntity
import app.database.RewardStatus

/**
 * One reward of the level-up ladder as the screens show it; the celebration texts and the button
 * labels are empty where the server sends none.
 */
data class RewardItem(
    val id: String,
    val level: Int,
    val points: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val status: RewardStatus,
    val deeplink: String,
    val celebrationTitle: String = "",
    val celebrationMessage: String = "",
    val claimLabel: String = "",
    val dismissLabel: String = "",
)

/**
 * The user's gamification state at one moment: the level row, the reward ladder in ascending level
 * order and the pending reward notifications (claims).
 */
data class RewardsSnapshot(
    val level: Int,
    val points: Int,
    val levelStartPoints: Int,
    val levelEndPoints: Int,
    val streakDays: Int,
    val rewards: List<RewardItem>,
    val claims: List<PendingRewardEntity>,
) {
    /**
     * This is always one above the current level, so level 4 gives 5, and no upper bound is
     * applied.
     */
    val nextLevel: Int get() = level + 1

    /** How many rewards the user has unlocked (every reward that is no longer locked). */
    val unlocked: Int get() = rewards.count { it.status != RewardStatus.Locked }

    companion object {
        /**
         * The rewards are sorted by level before they are mapped. sortedBy is stable, so two
         * rewards of the same level keep the order the query gave. The claims pass through
         * unsorted.
         */
        fun of(level: LevelEntity, rewards: List<RewardEntity>, claims: List<PendingRewardEntity>) = RewardsSnapshot(
            level = level.currentLevel,
            points = level.currentPoints,
            levelStartPoints = level.totalPointsForCurrentLevel,
            levelEndPoints = level.totalPointsForNextLevel,
            streakDays = level.streak,
            rewards = rewards.sortedBy { it.level }.map {
                // The arguments are positional, so their order must follow RewardItem's
                // constructor: message fills description, image fills imageUrl, state fills
                // status, buttonAction fills claimLabel and buttonClose fills dismissLabel.
                RewardItem(
                    it.id, it.level, it.points, it.title, it.message, it.image, it.state, it.deeplink,
                    it.titleCelebration, it.messageCelebration, it.buttonAction, it.buttonClose,
                )
            },
            claims = claims,
        )
    }
}
