package app.database

import M4.k_2
import M4.y_2

/**
 * Variant 0 writes to reward and any other value to levelUps; both tables share the same fourteen
 * columns and binding order.
 */
class RewardInsertAdapter(
    database: y_2,
    @JvmField val stateConverter: RewardsDao,
    @JvmField val variant: Int
) : k_2(
    database, 0
) {
    /**
     * The check is != 0, so values such as 1 or -1 all select levelUps.
     */
    override fun b(): String = if (this.variant != 0) {
        "INSERT OR REPLACE INTO `levelUps` (`id`,`level`,`points`,`image`,`imageCelebration`,`message`,`messageCelebration`,`title`,`titleCelebration`,`type`,`state`,`buttonAction`,`buttonClose`,`deeplink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    } else {
        "INSERT OR REPLACE INTO `reward` (`id`,`level`,`points`,`image`,`imageCelebration`,`message`,`messageCelebration`,`title`,`titleCelebration`,`type`,`state`,`buttonAction`,`buttonClose`,`deeplink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun e(statement: V4.k_2, entity: Any) {
        // The levelUps branch returns early so the reward binding below never runs on a
        // LevelUpEntity.
        if (this.variant != 0) {
            val levelUpEntity = entity as LevelUpEntity
            statement.n(1, levelUpEntity.id)
            statement.F(2, levelUpEntity.level.toLong())
            statement.F(3, levelUpEntity.points.toLong())
            statement.n(4, levelUpEntity.image)
            statement.n(5, levelUpEntity.imageCelebration)
            statement.n(6, levelUpEntity.message)
            statement.n(7, levelUpEntity.messageCelebration)
            statement.n(8, levelUpEntity.title)
            statement.n(9, levelUpEntity.titleCelebration)
            statement.n(10, levelUpEntity.type)
            // state is not stored directly; stateConverter turns it into the text bound in column
            // 11, and both branches must use the same conversion.
            statement.n(
                11,
                this.stateConverter.convertState(levelUpEntity.state)
            )
            statement.n(12, levelUpEntity.buttonAction)
            statement.n(13, levelUpEntity.buttonClose)
            statement.n(14, levelUpEntity.deeplink)
            return
        }
        val rewardEntity = entity as RewardEntity
        statement.n(1, rewardEntity.id)
        statement.F(2, rewardEntity.level.toLong())
        statement.F(3, rewardEntity.points.toLong())
        statement.n(4, rewardEntity.image)
        statement.n(5, rewardEntity.imageCelebration)
        statement.n(6, rewardEntity.message)
        statement.n(7, rewardEntity.messageCelebration)
        statement.n(8, rewardEntity.title)
        statement.n(9, rewardEntity.titleCelebration)
        statement.n(10, rewardEntity.type)
        // Same conversion as the levelUps branch, keeping state text consistent across both
        // tables.
        statement.n(
            11,
            this.stateConverter.convertState(rewardEntity.state)
        )
        statement.n(12, rewardEntity.buttonAction)
        statement.n(13, rewardEntity.buttonClose)
        statement.n(14, rewardEntity.deeplink)
    }
}
