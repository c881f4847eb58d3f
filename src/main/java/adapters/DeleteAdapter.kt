/*
 * Binds a draft's id into a Room delete statement so drafts are removed by primary key;
 * construction fails with IllegalArgumentException for any variant other than 3.
 */
package adapters

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.drafts.DraftEntity

/**
 * Deletes entities by primary key. Variant 3 is the drafts table (the only variant the DAOs use),
 * keyed by the draft id.
 */
class DeleteAdapter(database: RoomDatabase, private val variant: Int) :
    EntityDeletionOrUpdateAdapter<DraftEntity>(database) {

    init {
        require(variant == 3) { "Unknown delete adapter variant: $variant" }
    }

    public override fun createQuery(): String = "DELETE FROM `drafts` WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: DraftEntity) {
        // SQLite parameter indexes start at 1, matching the single placeholder in createQuery.
        statement.bindString(1, entity.id)
    }
}
