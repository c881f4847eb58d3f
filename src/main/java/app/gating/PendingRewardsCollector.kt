/*
 * Turns the undismissed pendingReward rows that match two flags into a flow and forwards each
 * mapped result to the given collector. The repository's nested value must be a
 * GamificationAdapter whose source is a RewardsDao, or the casts throw.
 */
package app.gating

import app.chat.ui.MappingCollector
import app.database.RewardsDao
import app.database.RewardsQueryTask
import app.gamification.GamificationAdapter
import dbquery.FlowQuery
import repository.GamificationRepository
import sqlfactory.SqlStatementFactory
import state.FlowBuilders
import state.FlowCollector
import state.WrappedFlow

class PendingRewardsCollector(
    val database: GamificationRepository,
    val isMajor: Boolean,
    val isDelayed: Boolean
)  {
    suspend fun collect(collector: FlowCollector<Any?>, lastValue: Boolean) {
        val adapter = (database.value as GamificationRepository).value as GamificationAdapter
        val dao = adapter.source as RewardsDao
        val statement = SqlStatementFactory.acquire(
            2,
            "SELECT * FROM pendingReward where isMajor=? and isDelayed=? and dismissed=0"
        )
        // The flags bind as 1 or 0 and fill the two placeholders in order, so isMajor=true with
        // isDelayed=false selects rows where isMajor=1 and isDelayed=0.
        statement.bindLong(1, if (isMajor) 1L else 0L)
        statement.bindLong(2, if (isDelayed) 1L else 0L)
        val tables = arrayOf("pendingReward")
        val query = FlowQuery(false, dao.database, tables, RewardsQueryTask(dao, statement, 7), null)
        val flow = WrappedFlow(query)
        FlowBuilders.ensureActive(collector)
        flow.collect(MappingCollector(collector, adapter, 15))
    }
}
