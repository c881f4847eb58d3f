/*
 * Checks ToolsQueries, the Room insert adapter for the tools table, without a real database. A
 * recording SupportSQLiteStatement captures each bind by index, and a minimal RoomDatabase
 * subclass satisfies the constructor. The tests fix the shape of the insert SQL and the exact
 * column-to-index mapping, including nulls for the optional image and upcoming fields.
 */
package app.personality

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ToolsQueriesTest {
    /**
     * Keeps the last value bound at each 1-based index; the execution methods do nothing because
     * only binding is under test.
     */
    private class RecordingStatement : SupportSQLiteStatement {
        val bound = HashMap<Int, Any?>()
        override fun bindNull(index: Int) { bound[index] = null }
        override fun bindLong(index: Int, value: Long) { bound[index] = value }
        override fun bindDouble(index: Int, value: Double) { bound[index] = value }
        override fun bindString(index: Int, value: String) { bound[index] = value }
        override fun bindBlob(index: Int, value: ByteArray) { bound[index] = value }
        override fun clearBindings() = bound.clear()
        override fun close() {}
        override fun execute() {}
        override fun executeUpdateDelete() = 0
        override fun executeInsert() = 0L
        override fun simpleQueryForLong() = 0L
        override fun simpleQueryForString(): String? = null
    }

    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "tools")
        override fun clearAllTables() {}
    }

    private fun tool(upcoming: Upcoming?, image: String?) =
        ToolEntity("math", "Math", true, false, 3, "Solves", "icon.png", "#fff", image, upcoming, true)

    @Test
    fun bindsEveryColumnInQueryOrder() {
        val queries = ToolsQueries(database)
        val statement = RecordingStatement()
        queries.bind(statement, tool(Upcoming("Soon", "Next week"), "image.png"))

        assertTrue(queries.createQuery().startsWith("INSERT OR REPLACE INTO `tools`"))
        assertEquals(12, queries.createQuery().count { it == '?' })
        // Booleans bind as 1L or 0L, the Int becomes a Long at index 7, and Upcoming is flattened
        // into its two strings at 11 and 12. The column order is not the constructor order.
        assertEquals(
            mapOf(1 to "math", 2 to "Math", 3 to "Solves", 4 to "icon.png", 5 to "#fff", 6 to 1L, 7 to 3L,
                8 to "image.png", 9 to 1L, 10 to 0L, 11 to "Soon", 12 to "Next week"),
            statement.bound,
        )
    }

    @Test
    fun absentImageAndUpcomingBindNull() {
        val statement = RecordingStatement()
        ToolsQueries(database).bind(statement, tool(upcoming = null, image = null))

        // All 12 indexes are still bound when values are absent: a null Upcoming binds null to
        // both of its columns instead of skipping them.
        assertEquals(12, statement.bound.size)
        assertEquals(null, statement.bound[8])
        assertEquals(null, statement.bound[11])
        assertEquals(null, statement.bound[12])
    }
}
