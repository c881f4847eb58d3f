/*
 * Calls the generated-style bind methods directly against a proxied SupportSQLiteStatement and
 * records what each one binds per column index. The RoomDatabase is a bare subclass that is never
 * opened, so only the binding logic runs. The checks cover enum-to-name mapping, booleans as longs
 * and nulls sent through bindNull.
 */
package app.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.database2.Privacy
import app.database2.ProfileEntity
import app.database2.ProfileStore
import app.database2.Pronouns
import app.database2.UserType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.lang.reflect.Proxy

class EntityBindingTest {
    /**
     * Creating the invalidation tracker throws, so any path that tries to open or observe this
     * database fails at once.
     */
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker(): InvalidationTracker = throw UnsupportedOperationException()
        override fun clearAllTables() = Unit
    }

    /** Records every bind call as index -> value (null for bindNull). */
    private fun recordingStatement(bound: MutableMap<Int, Any?>): SupportSQLiteStatement =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, method, args ->
            when (method.name) {
                "bindString", "bindLong" -> bound[args[0] as Int] = args[1]
                "bindNull" -> bound[args[0] as Int] = null
            }
            // Every statement method, including the recorded ones, returns null, which fits their
            // void signatures.
            null
        } as SupportSQLiteStatement

    @Test
    fun profileRowStoresEnumsByNameAndNullsAsNull() {
        val bound = mutableMapOf<Int, Any?>()
        val entity = ProfileEntity(
            "u1", "user", null, null, null, null, null, 2, null, Pronouns.SHE_HER, Privacy.PRIVATE,
            null, null, true, UserType.VIP, null, null, null, null, null, null, "es", null, "me",
        )
        ProfileStore(database).profileDao.bind(recordingStatement(bound), entity)
        // All 24 columns are bound, nulls included, so the recorded map keeps one entry per
        // column.
        assertEquals(24, bound.size)
        assertEquals("u1", bound[1])
        assertEquals(null, bound[3])
        // Int fields arrive through bindLong, hence 2L rather than 2.
        assertEquals(2L, bound[8])
        assertEquals("SHE_HER", bound[10])
        assertEquals("PRIVATE", bound[11])
        // The Boolean true is bound as 1L.
        assertEquals(1L, bound[14])
        assertEquals("VIP", bound[15])
        assertEquals("me", bound[24])
        // Reading the stored name back through toUserType gives the same enum, so the name mapping
        // goes both ways.
        assertEquals(UserType.VIP, ProfileStore.toUserType(ProfileStore(database), bound[15] as String))
    }

    @Test
    fun levelRowBindsCurrentLevelAndThreadOrderIsRefused() {
        val bound = mutableMapOf<Int, Any?>()
        // The 0 passed to the adapter makes it bind LevelEntity fields in order to indexes 1
        // through 6, each Int bound as a long.
        val adapter = MixedEntityInsertAdapter(database, 0)
        adapter.bind(recordingStatement(bound), LevelEntity("l", 3, 40, 0, 100, 2))
        assertEquals(mapOf(1 to "l", 2 to 3L, 3 to 40L, 4 to 0L, 5 to 100L, 6 to 2L), bound)
        // An adapter built with 7 and given an arbitrary object must throw IllegalStateException
        // rather than bind anything.
        assertThrows(IllegalStateException::class.java) {
            MixedEntityInsertAdapter(database, 7).bind(recordingStatement(bound), Any())
        }
    }
}
