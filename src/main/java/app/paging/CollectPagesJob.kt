/*
 * Loads one page from a RoomDataSource, first registering its invalidation observer with the
 * database tracker exactly once. It then either counts rows through QueryPageCountJob (stored
 * count -1) or fetches directly with the known count.
 */
package app.paging

import C4.e1_2
import C4.f1_2
import C4.i1_2
import M4.r_2
import app.message.RoomDataSource
import java.util.concurrent.atomic.AtomicBoolean

class CollectPagesJob(
    private val dataSource: RoomDataSource,
    private val callback: e1_2,
) {
    suspend fun run(): i1_2 {
        val observer = dataSource.observer
        val db = dataSource.db
        // The invalidation observer is registered only once.
        if ((observer.d as AtomicBoolean).compareAndSet(false, true)) {
            val tracker = db.e
            val invObserver = r_2(tracker, observer)
            tracker.a(invObserver)
        }
        val count = dataSource.count.get()
        return try {
            // -1 means no count yet; QueryPageCountJob stores the real count, so later runs take
            // the fetchPage branch.
            if (count == -1) {
                Jk.c_2.S(db) {
                    QueryPageCountJob(dataSource, callback).run()
                } as i1_2
            } else {
                dataSource.fetchPage(callback, count) as i1_2
            }
        } catch (e: Exception) {
            // Any Exception is returned wrapped in f1_2 rather than thrown.
            f1_2(e)
        }
    }
}
