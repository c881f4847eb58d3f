/*
 * Checks the database migrations in two ways. Reflection confirms that the steps form one unbroken
 * chain, and a downgraded database file is opened through the last step.
 */
package migrations

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import co.landero.fouundation.persistence.LuziaDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LuziaMigrationsTest {
    @Test
    fun stepsChainEveryVersionFrom1To29() {
        val steps = LuziaMigrations::class.java.declaredFields
            .filter { it.name.startsWith("MIGRATION_") }
            .map { it.get(null) as androidx.room.migration.Migration }
            .sortedBy { it.startVersion }
        // Start versions 1 through 28, each ending one higher, chain 1→2 through 28→29 with no gap
        // or duplicate.
        assertEquals((1..28).toList(), steps.map { it.startVersion })
        steps.forEach { assertEquals(it.startVersion + 1, it.endVersion) }
    }

    @Test
    fun aVersion28DatabaseOpensAfterMigratingTo29() {
        val context = RuntimeEnvironment.getApplication()
        // Room first creates the file at the current schema. Raw SQLite then drops the
        // webSearchData column and sets version 28 to recreate the older layout.
        Room.databaseBuilder(context, LuziaDatabase::class.java, "upgrade.db").build()
            .apply { openHelper.writableDatabase; close() }
        SQLiteDatabase.openDatabase(context.getDatabasePath("upgrade.db").path, null, 0).apply {
            execSQL("ALTER TABLE messages DROP COLUMN webSearchData")
            version = 28
            close()
        }
        val db = Room.databaseBuilder(context, LuziaDatabase::class.java, "upgrade.db")
            .addMigrations(LuziaMigrations.MIGRATION_28_29).build()
        // Room checks the migrated tables against the entities when it opens, so the open succeeds
        // only if the 28 to 29 step brings the table back in line.
        assertEquals(29, db.openHelper.writableDatabase.version)
        db.close()
    }
}
