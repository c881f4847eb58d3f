/*
 * Pins how RewardsSchemaMigration maps its step number to a version range and which SQL the
 * step-15 rebuild sends, recorded through a dynamic proxy of SupportSQLiteDatabase.
 */
package app.db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class RewardsSchemaMigrationTest {
    @Test
    fun stepNumberSelectsTheVersionRange() {
        // The step numbers do not map linearly: 0 starts at 14, 14 at 29 and 15 at 18, so each
        // case is asserted on its own.
        assertEquals(14, RewardsSchemaMigration(0).startVersion)
        assertEquals(18, RewardsSchemaMigration(15).startVersion)
        assertEquals(19, RewardsSchemaMigration(15).endVersion)
        assertEquals(29, RewardsSchemaMigration(14).startVersion)
    }

    @Test
    fun rebuildStepRunsItsStatementsInOrder() {
        val sql = mutableListOf<String>()
        // Every call returns null, and only execSQL is recorded, by its first argument, in call
        // order.
        val db = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteDatabase::class.java)) { _, method, args ->
            if (method.name == "execSQL") sql.add(args[0] as String)
            null
        } as SupportSQLiteDatabase
        RewardsSchemaMigration(15).migrate(db)
        assertEquals(8, sql.size)
        assertEquals("DROP TABLE `custombesties`", sql[2])
        assertEquals("ALTER TABLE `_new_personalities` RENAME TO `personalities`", sql[7])
    }
}
