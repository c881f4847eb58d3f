/*
 * Runs queries on the drafts table of the given RoomDatabase; clearAll deletes every row and
 * suspends until the delete has run.
 */
package app.drafts

import adapters.DeleteAdapter
import app.database.MixedEntityInsertAdapter
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

class DraftQueries(
    val database: RoomDatabase
) {
    val insertAdapter = MixedEntityInsertAdapter(database, 8)

    val deleteAdapter = DeleteAdapter(database, 3)

    /** Removes every saved draft (sign-out). */
    suspend fun clearAll() {
        // Passing true asks Room to wrap the raw statement in a transaction.
        CoroutinesRoom.execute(database, true, Callable {
            database.openHelper.writableDatabase.execSQL("DELETE FROM drafts")
        })
    }
}
