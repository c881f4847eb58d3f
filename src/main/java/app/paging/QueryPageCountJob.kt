/*
 * Counts the source query's rows by wrapping its SQL in SELECT COUNT(*) with the same bound
 * arguments. It stores that count on the source, then passes it with the callback to a_2.a.
 */
package app.paging

import C4.e1_2
import P4.a_2
import g5.r_2
import app.chat.ReferenceDispatcher
import app.message.RoomDataSource

class QueryPageCountJob(
    private val source: RoomDataSource,
    private val callback: e1_2,
) {
    suspend fun run(): Any? {
        val sourceQuery = source.sourceQuery
        val db = source.db
        val sql = "SELECT COUNT(*) FROM ( " + sourceQuery.a() + " )"
        val countStatement = r_2.O(sourceQuery.h, sql)
        countStatement.e(sourceQuery)
        val cursor = db.o(countStatement)
        var count = 0
        try {
            // An empty cursor leaves count at 0; finally closes the cursor and releases the
            // statement even if reading throws.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }
        } finally {
            cursor.close()
            countStatement.release()
        }
        source.count.set(count)
        val dispatcher = ReferenceDispatcher(source, 10)
        return a_2.a(callback, source.sourceQuery, db, count, dispatcher)
    }
}
