/*
 * Runs one write, chosen by kind, as a Callable. With kind 1 the argument is cast to
 * PendingRewardEntity and inserted. Any other kind throws IllegalArgumentException before the
 * database is touched.
 */
package app.database

import java.util.concurrent.Callable

/**
 * Single-row write of [RewardsDao] inside one transaction; kind 1 stores a pending reward through
 * the pendingReward insert adapter, which keeps a row that already has the same id.
 */
class InsertCallable(
    val kind: Int,
    val dao: RewardsDao,
    val argument: Any,
) : Callable<Unit> {

    override fun call() {
        when (kind) {
            1 -> {
                val database = dao.database
                database.beginTransaction()
                try {
                    dao.pendingRewardInsertAdapter.insert(argument as PendingRewardEntity)
                    // Without this mark, endTransaction rolls the work back, which is what a
                    // failed cast or insert leads to.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> throw IllegalArgumentException("Unknown insert kind: $kind")
        }
    }
}
