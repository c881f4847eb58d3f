/*
 * Defines a later series of Room schema steps, each built from a single selector that fixes both
 * the SQL to run and the one-step version pair reported to Migration. The selector is first mapped
 * to a start version in the companion object, and the end version is always that plus one; migrate
 * then switches on the same selector. The steps add the profile, custombesties, drafts, level,
 * reward, levelUps and pendingReward tables, add columns to existing tables, delete custom
 * personalities, and finally rebuild two tables to reshape them. Several steps alter tables
 * created by earlier ones, so they depend on running in ascending start-version order.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Both constructor arguments to Migration call startVersionOf, so the pair is always consecutive;
 * for example, selector 3 gives 17 to 18, and selector 14 gives 29 to 30.
 */
class RewardsSchemaMigration(
    private val version: Int
) : Migration(
    startVersion = startVersionOf(version),
    endVersion = startVersionOf(version) + 1
) {

    /**
     * The mapping lives in the companion object because the superclass constructor arguments are
     * evaluated before this instance exists, so only non-instance functions can be called there.
     */
    companion object {

        /**
         * Selectors 0 to 3 map to 14 to 17, selector 15 takes 18, and selectors 4 to 14 continue
         * from 19 to 29, so the chain covers starts 14 through 29 without a gap. Any other
         * selector falls back to 14, the same start as selector 0.
         */
        private fun startVersionOf(version: Int): Int {
            return when (version) {
                0 -> 14
                // Selector 15 has no branch of its own in migrate, so the 18 to 19 step runs the
                // else branch, which holds the table rebuilds.
                15 -> 18
                1 -> 15
                2 -> 16
                3 -> 17
                4 -> 19
                5 -> 20
                6 -> 21
                7 -> 22
                8 -> 23
                9 -> 24
                10 -> 25
                11 -> 26
                12 -> 27
                13 -> 28
                14 -> 29
                else -> 14
            }
        }
    }

    override
    fun migrate(db: SupportSQLiteDatabase) {
        // migrate switches on the same selector as startVersionOf, but its cases stop at 14; every
        // other selector, including 15 and the fallback values, runs the else branch.
        when (version) {
            0 -> {
                db.execSQL(
                    "ALTER TABLE personalities ADD COLUMN responseStyles TEXT DEFAULT NULL"
                )
            }

            1 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `profile` (\n" +
                            "\t`masterUserId` TEXT PRIMARY KEY NOT NULL,\n" +
                            "\t`username` TEXT,\n" +
                            "\t`nickname` TEXT,\n" +
                            "\t`avatarURL` TEXT,\n" +
                            "\t`backgroundURL` TEXT,\n" +
                            "\t`phoneNumber` TEXT,\n" +
                            "\t`email` TEXT,\n" +
                            "\t`utcOffset` INTEGER,\n" +
                            "\t`birthdate` TEXT,\n" +
                            "\t`pronouns` TEXT,\n" +
                            "\t`privacy` TEXT,\n" +
                            "\t`schoolName` TEXT,\n" +
                            "\t`schoolMates` INTEGER,\n" +
                            "    `isStudent` INTEGER,\n" +
                            "    `userType` TEXT,\n" +
                            "    `dorreRel` INTEGER,\n" +
                            "    `country` TEXT,\n" +
                            "    `streamUserId` TEXT,\n" +
                            "    `streamToken` TEXT,\n" +
                            "    `referralURL` TEXT,\n" +
                            "    `referralCode` TEXT,\n" +
                            "    `preferredLanguage` TEXT\n" +
                            ");"
                )
            }

            // Removes the personalities rows flagged by isCustom, the column that
            // IncrementalSchemaMigration adds in its last branch; the next step creates the
            // custombesties table.
            2 -> {
                db.execSQL(
                    "DELETE FROM personalities WHERE isCustom = 1"
                )
            }

            3 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `custombesties` (\n" +
                            "\t`lannoTorId` TEXT PRIMARY KEY NOT NULL,\n" +
                            "\t`name` TEXT NOT NULL,\n" +
                            "\t`description` TEXT NOT NULL,\n" +
                            "\t`imageURL` TEXT,\n" +
                            "\t`pronouns` TEXT,\n" +
                            "\t`backgroundURL` TEXT,\n" +
                            "\t`responseStyle` TEXT,\n" +
                            "\t`humour` TEXT,\n" +
                            "\t`vibe` TEXT,\n" +
                            "\t`freeText` TEXT,\n" +
                            "\t`order` INTEGER NOT NULL,\n" +
                            "\t`show` INTEGER NOT NULL\n" +
                            ");"
                )
            }

            4 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `drafts` (\n" +
                            "\t`id` TEXT PRIMARY KEY NOT NULL,\n" +
                            "\t`text` TEXT NOT NULL\n" +
                            ");"
                )
            }

            5 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `level` (\n" +
                            "\t`id` TEXT PRIMARY KEY NOT NULL,\n" +
                            "\t`currentLevel` INTEGER NOT NULL,\n" +
                            "\t`currentPoints` INTEGER NOT NULL,\n" +
                            "\t`totalPointsForCurrentLevel` INTEGER NOT NULL,\n" +
                            "\t`totalPointsForNextLevel` INTEGER NOT NULL,\n" +
                            "\t`streak` INTEGER NOT NULL\n" +
                            ");"
                )
            }

            6 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `reward` (\n" +
                            "\t`id` TEXT PRIMARY KEY NOT NULL,\n" +
                            "\t`level` INTEGER NOT NULL,\n" +
                            "\t`points` INTEGER NOT NULL,\n" +
                            "\t`image` TEXT NOT NULL,\n" +
                            "\t`imageCelebration` TEXT NOT NULL,\n" +
                            "\t`message` TEXT NOT NULL,\n" +
                            "\t`messageCelebration` TEXT NOT NULL,\n" +
                            "\t`title` TEXT NOT NULL,\n" +
                            "\t`titleCelebration` TEXT NOT NULL,\n" +
                            "\t`type` TEXT NOT NULL,\n" +
                            "\t`state` TEXT NOT NULL\n" +
                            ");"
                )
            }

            // The levelUps table repeats the reward columns and adds three text columns. The same
            // three are then added to reward, which must already exist from the previous step,
            // each with an empty-string default because SQLite needs a non-null default for an
            // added NOT NULL column.
            7 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `levelUps` (\n" +
                            "\t`id` TEXT PRIMARY KEY NOT NULL,\n" +
                            "\t`level` INTEGER NOT NULL,\n" +
                            "\t`points` INTEGER NOT NULL,\n" +
                            "\t`image` TEXT NOT NULL,\n" +
                            "\t`imageCelebration` TEXT NOT NULL,\n" +
                            "\t`message` TEXT NOT NULL,\n" +
                            "\t`messageCelebration` TEXT NOT NULL,\n" +
                            "\t`title` TEXT NOT NULL,\n" +
                            "\t`titleCelebration` TEXT NOT NULL,\n" +
                            "\t`type` TEXT NOT NULL,\n" +
                            "\t`state` TEXT NOT NULL,\n" +
                            "\t`buttonAction` TEXT NOT NULL,\n" +
                            "\t`buttonClose` TEXT NOT NULL,\n" +
                            "\t`deeplink` TEXT NOT NULL\n" +
                            ");"
                )
                db.execSQL(
                    "ALTER TABLE reward ADD COLUMN buttonAction TEXT DEFAULT '' NOT NULL"
                )
                db.execSQL(
                    "ALTER TABLE reward ADD COLUMN buttonClose TEXT DEFAULT '' NOT NULL"
                )
                db.execSQL(
                    "ALTER TABLE reward ADD COLUMN deeplink TEXT DEFAULT '' NOT NULL"
                )
            }

            8 -> {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `pendingReward` (\n" +
                            "\t`id` TEXT PRIMARY KEY NOT NULL,\n" +
                            "    `dismissed` INTEGER NOT NULL,\n" +
                            "    `isMajor` INTEGER NOT NULL,\n" +
                            "    `earnedPoints` INTEGER NOT NULL,\n" +
                            "    `level` INTEGER NOT NULL\n" +
                            ");"
                )
            }

            // The profile table comes from the selector 1 step; adding a nullable column leaves
            // existing rows with NULL.
            9 -> {
                db.execSQL(
                    "ALTER TABLE profile ADD COLUMN onboardingIntentId TEXT DEFAULT NULL"
                )
            }

            // Existing pendingReward rows get 0 in the new NOT NULL column; the next step does the
            // same for isClaimed.
            10 -> {
                db.execSQL(
                    "ALTER TABLE pendingReward ADD COLUMN isDelayed INTEGER NOT NULL DEFAULT 0"
                )
            }

            11 -> {
                db.execSQL(
                    "ALTER TABLE pendingReward ADD COLUMN isClaimed INTEGER NOT NULL DEFAULT 0"
                )
            }

            12 -> {
                db.execSQL(
                    "ALTER TABLE profile ADD COLUMN selfDescription TEXT DEFAULT NULL"
                )
            }

            13 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN webSearchData TEXT DEFAULT NULL"
                )
            }

            14 -> {
                db.execSQL(
                    "ALTER TABLE messages ADD COLUMN webViewData TEXT DEFAULT NULL"
                )
            }

            else -> {
                // Rebuilds custombesties in the SQLite way: create a new table, copy every row,
                // drop the old table and rename the new one. The column set matches the selector 3
                // table, with the primary key now declared as a table constraint.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_custombesties` (`lannoTorId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `imageURL` TEXT, `pronouns` TEXT, `backgroundURL` TEXT, `responseStyle` TEXT, `humour` TEXT, `vibe` TEXT, `freeText` TEXT, `order` INTEGER NOT NULL, `show` INTEGER NOT NULL, PRIMARY KEY(`lannoTorId`))"
                )
                // The copy must come before the drop, or the rows would be lost; the explicit
                // column lists keep values aligned by name rather than by position.
                db.execSQL(
                    "INSERT INTO `_new_custombesties` (`lannoTorId`,`name`,`description`,`imageURL`,`pronouns`,`backgroundURL`,`responseStyle`,`humour`,`vibe`,`freeText`,`order`,`show`) SELECT `lannoTorId`,`name`,`description`,`imageURL`,`pronouns`,`backgroundURL`,`responseStyle`,`humour`,`vibe`,`freeText`,`order`,`show` FROM `custombesties`"
                )
                db.execSQL(
                    "DROP TABLE `custombesties`"
                )
                // The rename can only follow the drop, since the target name is taken until then.
                db.execSQL(
                    "ALTER TABLE `_new_custombesties` RENAME TO `custombesties`"
                )
                // The new personalities table omits isCustom, mostPopular, masterUserId and
                // username, so copying only the listed columns drops those four along with their
                // data, while responseStyles and the other kept columns carry over.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_personalities` (`personalityId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `tag` TEXT NOT NULL, `tagDescription` TEXT NOT NULL, `welcomeMessage` TEXT, `order` INTEGER NOT NULL, `show` INTEGER NOT NULL, `iceBreakers` TEXT NOT NULL, `pronouns` TEXT, `backgroundURL` TEXT, `responseStyles` TEXT, PRIMARY KEY(`personalityId`))"
                )
                db.execSQL(
                    "INSERT INTO `_new_personalities` (`personalityId`,`name`,`description`,`thumbnail`,`tag`,`tagDescription`,`welcomeMessage`,`order`,`show`,`iceBreakers`,`pronouns`,`backgroundURL`,`responseStyles`) SELECT `personalityId`,`name`,`description`,`thumbnail`,`tag`,`tagDescription`,`welcomeMessage`,`order`,`show`,`iceBreakers`,`pronouns`,`backgroundURL`,`responseStyles` FROM `personalities`"
                )
                // Dropping first frees the name for the rename below, and any column not copied
                // above is gone after this.
                db.execSQL(
                    "DROP TABLE `personalities`"
                )
                db.execSQL(
                    "ALTER TABLE `_new_personalities` RENAME TO `personalities`"
                )
            }
        }
    }
}
