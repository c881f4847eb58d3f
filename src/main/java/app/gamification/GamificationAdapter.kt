/*
 * Keeps the device's gamification rows in Room and exposes them as flows that rerun when their
 * table changes. Reads build a RoomSQLiteQuery and wrap it in a RewardsQueryTask, while writes run
 * the DAO's insert adapters or numbered tasks through CoroutinesRoom.execute in a transaction.
 * Every level save uses the fixed LEVEL_ROW_ID, and delaying, claiming and dismissing a pending
 * reward are the same StringBindingTask with a different kind number. Tables are emptied through
 * TransactionTask.
 */
package app.gamification

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database.LevelEntity
import app.database.ListInsertTask
import app.database.PendingRewardEntity
import app.database.RewardEntity
import app.database.RewardsDao
import app.database.RewardsQueryTask
import app.database.StringBindingTask
import app.database.TransactionTask
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The gamification data kept on the device: the user's level row and the pending reward
 * notifications, read and written through the rewards DAO's statements and tasks.
 */
class GamificationAdapter(@JvmField val source: RewardsDao) {

    fun observeLevel(): Flow<LevelEntity?> = source.observeLevel()

    /**
     * Undismissed pending rewards of one kind; the flow reruns whenever pendingReward changes.
     */
    fun observePendingRewards(isMajor: Boolean, isDelayed: Boolean): Flow<List<PendingRewardEntity>> {
        // The query has two placeholders, filled in order below. The dismissed=0 filter is part of
        // the SQL, so dismissed rows never appear.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM pendingReward where isMajor=? and isDelayed=? and dismissed=0",
            2,
        )
        // SQLite has no boolean type, so the flags are bound as 1 or 0. For example, isMajor=true
        // and isDelayed=false bind 1 and 0, selecting undismissed major rewards that are not
        // delayed.
        statement.bindLong(1, if (isMajor) 1L else 0L)
        statement.bindLong(2, if (isDelayed) 1L else 0L)
        // false runs the query outside a transaction. Room watches the listed tables, so any write
        // to pendingReward reruns the same bound statement.
        return CoroutinesRoom.createFlow(
            source.database,
            false,
            arrayOf("pendingReward"),
            RewardsQueryTask(source, statement, 7),
        ) as Flow<List<PendingRewardEntity>>
    }

    /** Every stored reward of the level-up ladder; reruns whenever the reward table changes. */
    fun observeRewards(): Flow<List<RewardEntity>> {
        // There are no placeholders, so the statement is acquired with zero arguments.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM reward", 0)
        return CoroutinesRoom.createFlow(
            source.database, false, arrayOf("reward"), RewardsQueryTask(source, statement, 9),
        ) as Flow<List<RewardEntity>>
    }

    /** Every pending reward row, dismissed or not (the claim records of the rewards). */
    fun observeClaims(): Flow<List<PendingRewardEntity>> {
        // Unlike observePendingRewards, this query has no filter, so dismissed and claimed rows
        // are included.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM pendingReward", 0)
        return CoroutinesRoom.createFlow(
            source.database, false, arrayOf("pendingReward"), RewardsQueryTask(source, statement, 5),
        ) as Flow<List<PendingRewardEntity>>
    }

    /** Replaces the stored reward ladder with [rewards] in one transaction each step. */
    suspend fun saveRewards(rewards: List<RewardEntity>) {
        // Task kind 2 empties the reward table; ListInsertTask kind 1 inserts through the reward adapter.
        CoroutinesRoom.execute(source.database, true, TransactionTask(source, 2) as Callable<Any?>)
        // This runs as its own execute call after the emptying one. Each call commits separately,
        // so an insert that throws does not bring back the old rows, and an empty list leaves the
        // table empty.
        CoroutinesRoom.execute(source.database, true, ListInsertTask(source, rewards, 1) as Callable<Any?>)
    }

    /**
     * The score replaces the one level row (the level table holds a single row, read with limit 1).
     */
    suspend fun saveUserScore(userScore: UserScoreDto) {
        val level = userScore.level
        // Every save uses LEVEL_ROW_ID as the key, so it always targets the same row, and the
        // streak is stored together with the level values.
        val entity = LevelEntity(
            LEVEL_ROW_ID,
            level.currentLevel,
            level.currentPoints,
            level.totalPointsForCurrentLevel,
            level.totalPointsForNextLevel,
            userScore.streak,
        )
        CoroutinesRoom.execute(source.database, true, Callable {
            val database = source.database
            // setTransactionSuccessful marks the insert for commit. endTransaction in finally then
            // commits it, or rolls it back if insert threw, and ends the transaction in either
            // case.
            database.beginTransaction()
            try {
                source.levelInsertAdapter.insert(entity)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** Stores a pending reward; a row with the same id is kept as it is. */
    suspend fun addPendingReward(reward: PendingRewardEntity) {
        source.updateAchievement(reward)
    }

    /**
     * Dismisses a pending reward; claimed also marks it claimed (the user took the reward rather
     * than closing it).
     */
    suspend fun updateRewardClaim(rewardId: String, claimed: Boolean) {
        // Claimed picks task kind 1 and unclaimed picks kind 2; both kinds bind rewardId as the
        // row to change.
        CoroutinesRoom.execute(source.database, true, StringBindingTask(source, rewardId, if (claimed) 1 else 2))
    }

    /** Dismisses a pending reward without claiming it. */
    suspend operator fun invoke(rewardId: String) = updateRewardClaim(rewardId, false)

    /** Keeps a pending reward for later: it leaves the isDelayed=0 queries. */
    suspend fun delayReward(rewardId: String) {
        // Kind 0 sets no claim, so the reward remains a pending row rather than being dismissed.
        CoroutinesRoom.execute(source.database, true, StringBindingTask(source, rewardId, 0))
    }

    /** Empties the level, reward, level-up and pending reward tables (sign-out, fresh sync). */
    suspend fun clearAll() {
        // Task kinds: 3 level, 2 reward, 0 levelUps, 1 pendingReward (see the DAO's adapters).
        for (kind in intArrayOf(3, 2, 0, 1)) {
            // Runs one execute per table, in array order. An exception stops the loop, leaving the
            // later tables as they were.
            CoroutinesRoom.execute(source.database, true, TransactionTask(source, kind) as Callable<Any?>)
        }
    }

    companion object {
        /**
         * The fixed key of the single level row, which saveUserScore always writes under.
         */
        const val LEVEL_ROW_ID = "current"
    }
}
