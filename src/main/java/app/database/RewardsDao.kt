package app.database

import persistence.AppDatabase
import persistence.CoroutineContextElement
import persistence.DbCallable
import persistence.FlowQuery
import persistence.SqlStatement
import concurrency.CoroutineBuilders
import queries.BundleFactory
import statements.SqlStatementFactory
import state.FlowCollector2
import java.util.TreeMap
import kotlin.coroutines.coroutineContext

/**
 * Reads and writes the level and reward tables; every adapter is bound to the same database.
 */
class RewardsDao(val database: AppDatabase) {

    val levelInsertAdapter: MixedEntityInsertAdapter = MixedEntityInsertAdapter(database, 0)
    val rewardInsertAdapter: RewardInsertAdapter = RewardInsertAdapter(database, this, 0)
    val rewardDeleteAdapter: RewardInsertAdapter = RewardInsertAdapter(database, this, 1)
    val userProgressInsertAdapter: MixedEntityInsertAdapter = MixedEntityInsertAdapter(database, 1)
    val rewardUpdateAdapter: StatementSql = StatementSql(database, 2)
    val userLevelUpdateAdapter: StatementSql = StatementSql(database, 3)
    val streakUpdateAdapter: StatementSql = StatementSql(database, 4)
    val achievementInsertAdapter: StatementSql = StatementSql(database, 5)
    val achievementUpdateAdapter: StatementSql = StatementSql(database, 6)
    /**
     * The number passed to each adapter picks its statement; two adapter classes may reuse the
     * same number for different statements.
     */
    val levelDeleteAdapter: StatementSql = StatementSql(database, 0)
    val levelUpdateAdapter: StatementSql = StatementSql(database, 1)

    /**
     * Already inside a transaction the task runs at once on the calling thread, so it joins that
     * transaction instead of waiting for the transaction dispatcher.
     */
    suspend fun replaceLevels() {
        val task = TransactionTask(this, 0)
        if (database.isOpen() && database.inTransaction()) {
            task.call()
            return
        }
        val ctx = coroutineContext[CoroutineContextElement.Key]
        // A dispatcher from the current coroutine's transaction element is reused so nested work
        // stays on one connection; otherwise the database's transaction dispatcher is used.
        val interceptorCtx = ctx?.dispatcher ?: BundleFactory.transactionDispatcher(database)
        CoroutineBuilders.withContext(interceptorCtx, DbCallable(task, null))
    }

    suspend fun replaceRewards() {
        val task = TransactionTask(this, 2)
        if (database.isOpen() && database.inTransaction()) {
            task.call()
            return
        }
        val ctx = coroutineContext[CoroutineContextElement.Key]
        val interceptorCtx = ctx?.dispatcher ?: BundleFactory.transactionDispatcher(database)
        CoroutineBuilders.withContext(interceptorCtx, DbCallable(task, null))
    }

    /**
     * The flow reruns queryTask whenever the level table changes; type 3 keeps the statement so it
     * can run again.
     */
    fun observeLevel(): FlowCollector2 {
        val pool: TreeMap<*, *> = SqlStatement.queryPool
        // limit 1 matches the one-row read in type 3, which returns null when the table is empty.
        val sql = "SELECT * FROM level limit 1"
        val stmt = SqlStatementFactory.acquire(0, sql)
        val tables = arrayOf("level")
        val queryTask = RewardsQueryTask(this, stmt, 3)
        val emitter = FlowQuery(false, database, tables, queryTask, null)
        return FlowCollector2(emitter)
    }

    /**
     * Runs at once when a transaction is already open, otherwise on the transaction dispatcher, as
     * replaceLevels does.
     */
    suspend fun updateAchievement(reward: PendingRewardEntity) {
        val task = InsertCallable(1, this, reward)
        if (database.isOpen() && database.inTransaction()) {
            task.call()
            return
        }
        val ctx = coroutineContext[CoroutineContextElement.Key]
        val interceptorCtx = ctx?.dispatcher ?: BundleFactory.transactionDispatcher(database)
        CoroutineBuilders.withContext(interceptorCtx, DbCallable(task, null))
    }

    companion object {

        @JvmStatic
        fun parseRewardState(dao: RewardsDao, value: String): LevelUpState {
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
