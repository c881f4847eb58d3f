/*
 * Gives coroutine callers Room access to the reward tables. The write methods wrap a
 * TransactionTask or InsertCallable, picked by an integer code, and await it through
 * CoroutinesRoom.execute. observeLevel builds a Flow that reruns a type-3 RewardsQueryTask
 * whenever the level table changes. The companion parsers turn stored state text into enums for
 * RewardsQueryTask.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomSQLiteQuery
import java.util.TreeMap

class RewardsDao(@JvmField val database: RoomDatabase) {

    @JvmField val levelInsertAdapter: MixedEntityInsertAdapter = MixedEntityInsertAdapter(database, 0)
    @JvmField val rewardInsertAdapter: RewardInsertAdapter = RewardInsertAdapter(database, this, 0)
    @JvmField val rewardDeleteAdapter: RewardInsertAdapter = RewardInsertAdapter(database, this, 1)
    @JvmField val pendingRewardInsertAdapter: MixedEntityInsertAdapter = MixedEntityInsertAdapter(database, 1)
    /**
     * The class and the integer code, not the field name, decide what an adapter does; the seven
     * StatementSql fields use the codes 0 to 6 once each.
     */
    @JvmField val rewardUpdateAdapter: StatementSql = StatementSql(database, 2)
    @JvmField val userLevelUpdateAdapter: StatementSql = StatementSql(database, 3)
    @JvmField val streakUpdateAdapter: StatementSql = StatementSql(database, 4)
    @JvmField val achievementInsertAdapter: StatementSql = StatementSql(database, 5)
    @JvmField val achievementUpdateAdapter: StatementSql = StatementSql(database, 6)
    @JvmField val levelDeleteAdapter: StatementSql = StatementSql(database, 0)
    @JvmField val levelUpdateAdapter: StatementSql = StatementSql(database, 1)

    /**
     * Suspends until TransactionTask code 0 returns; an exception it throws reaches the caller.
     */
    suspend fun replaceLevels() {
        val task = TransactionTask(this, 0)
        // Runs at once inside an open transaction, otherwise on the transaction dispatcher.
        CoroutinesRoom.execute(database, true, task)
    }

    suspend fun replaceRewards() {
        val task = TransactionTask(this, 2)
        // Runs at once inside an open transaction, otherwise on the transaction dispatcher.
        CoroutinesRoom.execute(database, true, task)
    }

    fun observeLevel(): Flow<LevelEntity?> {
        val pool: TreeMap<*, *> = RoomSQLiteQuery.queryPool
        val sql = "SELECT * FROM level limit 1"
        // The statement is not released here: type 3 keeps it for every rerun and frees it in
        // finalize.
        val stmt = RoomSQLiteQuery.acquire(sql, 0)
        val tables = arrayOf("level")
        val queryTask = RewardsQueryTask(this, stmt, 3)
        // With limit 1 and an empty table, the Flow emits null.
        val emitter = CoroutinesRoom.createFlow(database, false, tables, queryTask)
        return emitter as Flow<LevelEntity?>
    }

    suspend fun updateAchievement(reward: PendingRewardEntity) {
        val task = InsertCallable(1, this, reward)
        // Runs at once inside an open transaction, otherwise on the transaction dispatcher.
        CoroutinesRoom.execute(database, true, task)
    }

    companion object {

        @JvmStatic
        fun parseRewardState(dao: RewardsDao, value: String): LevelUpState {
            // Matching is exact and case-sensitive: "Claimed" gives LevelUpState.Claimed, but
            // "claimed" throws and fails the whole read in RewardsQueryTask.
            return when (value) {
                "Unclaimed" -> LevelUpState.Unclaimed
                "Claimed" -> LevelUpState.Claimed
                "Locked" -> LevelUpState.Locked
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        @JvmStatic
        fun parseRewardStatus(dao: RewardsDao, value: String): RewardStatus {
            return when (value) {
                "Unclaimed" -> RewardStatus.Unclaimed
                "Claimed" -> RewardStatus.Claimed
                "Locked" -> RewardStatus.Locked
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
