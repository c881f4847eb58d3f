package app.drafts

import adapters.DeleteAdapter
import app.database.MixedEntityInsertAdapter
import androidx.room.RoomDatabase as AppDatabase

class DraftQueries(
    val database: AppDatabase
) {
    /**
     * Both adapters share the one database passed in.
     */
    val insertAdapter = MixedEntityInsertAdapter(database, 8)

    val deleteAdapter = DeleteAdapter(database, 3)
}
