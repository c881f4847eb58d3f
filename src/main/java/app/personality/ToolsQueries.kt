/*
 * Room insertion adapter for ToolEntity: it supplies the insert statement and binds an entity's
 * fields to the statement's twelve placeholders.
 */
package app.personality

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Writes tool rows into the tools table, replacing a row with the same id. The upcoming part is
 * stored in its two columns, both null when the tool has none.
 */
class ToolsQueries(database: RoomDatabase) : EntityInsertionAdapter<ToolEntity>(database) {
    /**
     * Placeholders follow the column order, and bind uses the same 1-based indexes, so a new
     * column needs both lists changed together.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `tools` (`id`,`name`,`description`,`icon`,`iconBackgroundColor`,`isFeatured`,`order`,`image`,`isDynamic`,`isPopular`,`upcoming_name`,`upcoming_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: ToolEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.description)
        statement.bindString(4, entity.icon)
        statement.bindString(5, entity.iconBackgroundColor)
        // Booleans are stored as 1 or 0, since SQLite has no boolean type.
        statement.bindLong(6, if (entity.isFeatured) 1L else 0L)
        statement.bindLong(7, entity.order.toLong())
        val image = entity.image
        // image is the only nullable plain field here; the other strings are bound as they are.
        if (image == null) statement.bindNull(8) else statement.bindString(8, image)
        statement.bindLong(9, if (entity.isDynamic) 1L else 0L)
        statement.bindLong(10, if (entity.isPopular) 1L else 0L)
        val upcoming = entity.upcoming
        // The upcoming part's name and description are written together, so their two columns are
        // either both null or both set.
        if (upcoming == null) {
            statement.bindNull(11)
            statement.bindNull(12)
        } else {
            statement.bindString(11, upcoming.name)
            statement.bindString(12, upcoming.description)
        }
    }
}
