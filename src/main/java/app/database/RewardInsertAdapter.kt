/*
 * Inserts reward and level-up rows through Room, with variant choosing the table: 0 writes
 * `reward` and any other value writes `levelUps`. The two statements list the same 14 columns in
 * the same order and both use OR REPLACE, so a row that conflicts with a stored one overwrites it.
 * createQuery() and bind() test the same condition, variant != 0, which keeps each adapter's SQL
 * text and binding branch matched.
 */
package app.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class RewardInsertAdapter(
    database: RoomDatabase,
    @JvmField val stateConverter: RewardsDao,
    @JvmField val variant: Int
) : EntityInsertionAdapter<Any>(
    database
) {
    override fun createQuery(): String = if (this.variant != 0) {
        "INSERT OR REPLACE INTO `levelUps` (`id`,`level`,`points`,`image`,`imageCelebration`,`message`,`messageCelebration`,`title`,`titleCelebration`,`type`,`state`,`buttonAction`,`buttonClose`,`deeplink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    } else {
        "INSERT OR REPLACE INTO `reward` (`id`,`level`,`points`,`image`,`imageCelebration`,`message`,`messageCelebration`,`title`,`titleCelebration`,`type`,`state`,`buttonAction`,`buttonClose`,`deeplink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // Any nonzero variant, negative included, takes the level-up path and returns early, so
        // the reward binding below never runs for that adapter.
        if (this.variant != 0) {
            val levelUpEntity = entity as LevelUpEntity
            statement.bindString(1, levelUpEntity.id)
            // level and points are widened to Long, and the text columns 4 to 10 and 12 to 14 bind
            // with bindString directly, with no null branch.
            statement.bindLong(2, levelUpEntity.level.toLong())
            statement.bindLong(3, levelUpEntity.points.toLong())
            statement.bindString(4, levelUpEntity.image)
            statement.bindString(5, levelUpEntity.imageCelebration)
            statement.bindString(6, levelUpEntity.message)
            statement.bindString(7, levelUpEntity.messageCelebration)
            statement.bindString(8, levelUpEntity.title)
            statement.bindString(9, levelUpEntity.titleCelebration)
            statement.bindString(10, levelUpEntity.type)
            // state is stored as its constant name in column 11, the text RewardsDao parses back;
            // both branches must use the same conversion.
            statement.bindString(
                11,
                levelUpEntity.state.name
            )
            statement.bindString(12, levelUpEntity.buttonAction)
            statement.bindString(13, levelUpEntity.buttonClose)
            statement.bindString(14, levelUpEntity.deeplink)
            return
        }
        // Reached only when variant is 0; the cast throws ClassCastException if the entity is not
        // a RewardEntity.
        val rewardEntity = entity as RewardEntity
        statement.bindString(1, rewardEntity.id)
        statement.bindLong(2, rewardEntity.level.toLong())
        statement.bindLong(3, rewardEntity.points.toLong())
        statement.bindString(4, rewardEntity.image)
        statement.bindString(5, rewardEntity.imageCelebration)
        statement.bindString(6, rewardEntity.message)
        statement.bindString(7, rewardEntity.messageCelebration)
        statement.bindString(8, rewardEntity.title)
        statement.bindString(9, rewardEntity.titleCelebration)
        statement.bindString(10, rewardEntity.type)
        // Column 11 gets state's name text, the same conversion the level-up branch uses, so both
        // tables store state in one form.
        statement.bindString(
            11,
            rewardEntity.state.name
        )
        statement.bindString(12, rewardEntity.buttonAction)
        statement.bindString(13, rewardEntity.buttonClose)
        statement.bindString(14, rewardEntity.deeplink)
    }
}
