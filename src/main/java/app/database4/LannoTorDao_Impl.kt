/*
 * Implements the DAO for custombesties rows on Room. The two reads are flows that Room runs again
 * after every write to that table. The two writes suspend, run inside a transaction, and reuse one
 * insert adapter and one shared statement per DAO.
 */
package app.database4

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.database.MixedEntityInsertAdapter
import app.database.StatementSql
import kotlinx.coroutines.flow.Flow

/**
 * Room-shaped implementation of [LannoTorDao] over the custombesties table: reads go through
 * [QueryCallable], writes replace rows by lannoTorId.
 */
class LannoTorDao_Impl(@JvmField val database: RoomDatabase) : LannoTorDao {
    /**
     * Built once per DAO and reused by every insertAll call, which hands it the whole list at
     * once.
     */
    @JvmField val insertAdapter = MixedEntityInsertAdapter(database, 6)

    /**
     * A shared, reusable statement: each borrower must release what it acquires, or later calls
     * compile a new one every time.
     */
    @JvmField val deleteQueries: SharedSQLiteStatement = StatementSql(database, 27)

    /**
     * The cast is unchecked because only the QueryCallable built for this statement fixes the
     * flow's element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeBestieById(id: String): Flow<LannoTorEntity?> {
        // One bind slot for the single placeholder; `order` is backquoted because ORDER is an SQL
        // keyword.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM custombesties where lannoTorId=? order by `order`", 1)
        statement.bindString(1, id)
        // Listing the table makes Room rerun the query after any change to custombesties, even
        // rows with another id.
        return CoroutinesRoom.createFlow(database, false, arrayOf("custombesties"), QueryCallable(this, statement,
            1)) as Flow<LannoTorEntity?>
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeShownBesties(): Flow<List<LannoTorEntity>> {
        // SQLite stores Room booleans as integers, so show = 1 selects the shown rows.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM custombesties WHERE show = 1 ORDER BY `order`", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("custombesties"), QueryCallable(this, statement,
            0)) as Flow<List<LannoTorEntity>>
    }

    override suspend fun insertAll(bestie: List<LannoTorEntity>) {
        CoroutinesRoom.execute(database, true) {
            // One transaction for the whole list: a failure partway leaves none of the rows
            // written, not a partial set.
            database.beginTransaction()
            try {
                insertAdapter.insert(bestie)
                // Reached only if insert returned; when it throws, endTransaction rolls back
                // instead of committing.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true) {
            // Acquired outside the transaction so the outer finally always returns it, even if
            // beginTransaction throws.
            val statement = deleteQueries.acquire()
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                // Returns the statement to the pool so the next deleteAll reuses it.
                deleteQueries.release(statement)
            }
        }
    }
}
