/*
 * Applies one Room schema step to an upgrading database, choosing the SQL by the version selector
 * rather than by the start and end versions, which are only handed to Migration so Room can match
 * the step against the upgrade path. Most steps add one column with ALTER TABLE, and one creates
 * the tools table. The selector and the version pair are independent, so a caller must pair each
 * selector with the right versions. Any selector outside 0 to 11 runs the last branch.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs one schema step, chosen by version; the start and end versions go unchanged to
 * Migration.
 */
class IncrementalSchemaMigration(
    startVersion: Int,
    endVersion: Int,
    private val version: Int
) : Migration(startVersion, endVersion) {

    override
    /**
     * Each branch is meant to run once per database. Replaying an ALTER TABLE branch on a database
     * that already has the column fails with a duplicate column error, while the CREATE TABLE IF
     * NOT EXISTS branch does nothing if the table exists.
     */
    fun migrate(db: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                db.execSQL(
                    "ALTER TABLE personalities ADD COLUMN pronouns TEXT DEFAULT NULL"
                )
                db.execSQL(
                    "ALTER TABLE personalities ADD COLUMN backgroundURL TEXT DEFAULT NULL"
                )
            }

            1 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN maxPromptLength INTEGER DEFAULT NULL"
                )
            }

            2 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN contentInjection TEXT DEFAULT NULL"
                )
            }

            // SQLite only accepts an added NOT NULL column when it has a non-null default, which
            // here fills existing rows with 0.
            3 -> {
                db.execSQL(
                    "ALTER TABLE tools ADD COLUMN isDynamic INTEGER DEFAULT 0 NOT NULL"
                )
            }

            4 -> {
                db.execSQL(
                    "ALTER TABLE personalities ADD COLUMN iceBreakers TEXT DEFAULT '' NOT NULL"
                )
            }

            // Backticks quote the names, which matters at least for order, an SQL keyword.
            5 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `tools` (\n" +
                            "\t`id` TEXT PRIMARY KEY NOT NULL,\n" +
                            "\t`name` TEXT NOT NULL,\n" +
                            "\t`description` TEXT NOT NULL,\n" +
                            "\t`icon` TEXT NOT NULL,\n" +
                            "\t`iconBackgroundColor` TEXT NOT NULL,\n" +
                            "\t`isFeatured` INTEGER NOT NULL,\n" +
                            "\t`order` INTEGER NOT NULL,\n" +
                            "\t`image` TEXT,\n" +
                            "\t`upcoming_name` TEXT,\n" +
                            "\t`upcoming_description` TEXT\n" +
                            ");"
                )
            }

            6 -> {
                db.execSQL(
                    "ALTER TABLE tools ADD COLUMN isPopular INTEGER DEFAULT 0 NOT NULL"
                )
            }

            7 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN feedbackId TEXT DEFAULT NULL"
                )
            }

            8 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN proactivePayload TEXT DEFAULT NULL"
                )
            }

            9 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN requestId TEXT DEFAULT NULL"
                )
            }

            10 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN deleted INTEGER DEFAULT 0 NOT NULL"
                )
            }

            11 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN isFavorite INTEGER DEFAULT 0 NOT NULL"
                )
            }

            else -> {
                // Negative selectors and any above 11 end here, adding four personalities columns;
                // existing rows get 0 or an empty string in the three NOT NULL ones.
                db.execSQL(
                    "ALTER TABLE personalities ADD COLUMN isCustom INTEGER DEFAULT 0 NOT NULL"
                )
                db.execSQL(
                    "ALTER TABLE personalities ADD COLUMN mostPopular INTEGER DEFAULT 0 NOT NULL"
                )
                db.execSQL(
                    "ALTER TABLE personalities ADD COLUMN masterUserId TEXT DEFAULT '' NOT NULL"
                )
                db.execSQL(
                    "ALTER TABLE personalities ADD COLUMN username TEXT DEFAULT '' NOT NULL"
                )
            }
        }
    }
}
