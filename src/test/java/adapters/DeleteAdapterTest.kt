/*
 * Checks the draft delete adapter: variant 3 builds a delete-by-id statement binding the draft's
 * first field, and variant 4 is refused.
 */
package adapters

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.drafts.DraftEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.lang.reflect.Proxy

class DeleteAdapterTest {
    /**
     * A minimal database; any use of its invalidation tracker fails the test with
     * UnsupportedOperationException.
     */
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker(): InvalidationTracker = throw UnsupportedOperationException()
        override fun clearAllTables() = Unit
    }

    @Test
    fun deletesTheDraftByItsId() {
        val bound = mutableMapOf<Int, Any?>()
        // Records each bindString argument by its index; every other statement call returns null.
        val statement = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, method, args ->
            if (method.name == "bindString") bound[args[0] as Int] = args[1]
            null
        } as SupportSQLiteStatement
        val adapter = DeleteAdapter(database, 3)
        adapter.bind(statement, DraftEntity("LuzIA", "half a sentence"))
        assertEquals("DELETE FROM `drafts` WHERE `id` = ?", adapter.createQuery())
        // Index 1 because SQLite placeholders are numbered from one, so the single ? receives the
        // id.
        assertEquals(mapOf(1 to "LuzIA"), bound)
    }

    @Test
    fun unknownVariantIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { DeleteAdapter(database, 4) }
    }
}
