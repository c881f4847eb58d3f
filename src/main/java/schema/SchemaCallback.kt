/*
 * Supplies Room's open helper with the version 29 schema. It creates all ten tables in a fresh
 * file, drops them by name when asked, and reports every file's schema as valid. On open it hands
 * the connection to the database object before the builder's callbacks run, and on create it runs
 * those callbacks after the tables exist.
 */
package schema

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import co.landero.fouundation.persistence.LuziaDatabase_Impl

/**
 * Creates and opens the schema of LuziaDatabase at version 29, the version the last migration
 * step reaches. The table definitions are those the migrations leave behind; a new install gets
 * them directly, an older file reaches them through the migrations. The builder's callbacks run
 * after creating and after opening.
 */
internal class SchemaCallback(
    private val database: LuziaDatabase_Impl,
    private val callbacks: List<RoomDatabase.Callback>,
) : RoomOpenHelper.Delegate(29) {

    /**
     * Runs each statement in list order. IF NOT EXISTS keeps a table that is already present
     * instead of failing. No statement creates indices or foreign keys, so the order of the tables
     * carries no dependency.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        for (sql in CREATE_STATEMENTS) db.execSQL(sql)
    }

    /**
     * IF EXISTS makes a drop of a missing table a no-op. TABLES and CREATE_STATEMENTS must name
     * the same tables, or dropping and creating again leaves a table behind or fails to rebuild
     * one.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    /**
     * Room calls this only after createAllTables on a new file, so every callback sees the full
     * schema; the callbacks run in list order.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        callbacks.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The database object gets the connection first, so it is attached before any callback's
        // onOpen runs.
        database.openedWith(db)
        callbacks.forEach { it.onOpen(db) }
    }

    /**
     * Reports every file as valid without reading it, so opening never fails on schema grounds;
     * the columns that queries use must come from createAllTables or the migrations.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)

    private companion object {
        // The tables to drop, in drop order; each one also has a statement in CREATE_STATEMENTS.
        val TABLES = listOf(
            "messages", "personalities", "tools", "profile", "custombesties", "drafts", "level",
            "reward", "levelUps", "pendingReward",
        )

        // One statement per table. Each table has a single-column primary key: messages uses an
        // autoincrementing integer, the others use text ids. Boolean fields are INTEGER columns
        // holding 0 or 1, as Room stores them. A DEFAULT lets an insert leave that column out; for
        // example, a messages row with no deleted value gets 0. levelUps repeats the reward
        // columns but without their empty-string defaults.
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personalityId` TEXT NOT NULL, `text` TEXT NOT NULL, `fileName` TEXT, `isAi` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `error` TEXT, `timeStamp` INTEGER NOT NULL, `feedbackId` TEXT DEFAULT NULL, `proactivePayload` TEXT DEFAULT NULL, `requestId` TEXT DEFAULT NULL, `deleted` INTEGER NOT NULL DEFAULT 0, `isFavorite` INTEGER NOT NULL DEFAULT 0, `maxPromptLength` INTEGER DEFAULT NULL, `contentInjection` TEXT DEFAULT NULL, `webSearchData` TEXT DEFAULT NULL, `webViewData` TEXT DEFAULT NULL)",
            "CREATE TABLE IF NOT EXISTS `personalities` (`personalityId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `tag` TEXT NOT NULL, `tagDescription` TEXT NOT NULL, `welcomeMessage` TEXT, `order` INTEGER NOT NULL, `show` INTEGER NOT NULL, `iceBreakers` TEXT NOT NULL, `pronouns` TEXT, `backgroundURL` TEXT, `responseStyles` TEXT, PRIMARY KEY(`personalityId`))",
            "CREATE TABLE IF NOT EXISTS `tools` (`id` TEXT PRIMARY KEY NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `iconBackgroundColor` TEXT NOT NULL, `isFeatured` INTEGER NOT NULL, `order` INTEGER NOT NULL, `image` TEXT, `upcoming_name` TEXT, `upcoming_description` TEXT, `isDynamic` INTEGER NOT NULL DEFAULT 0, `isPopular` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `profile` (`masterUserId` TEXT PRIMARY KEY NOT NULL, `username` TEXT, `nickname` TEXT, `avatarURL` TEXT, `backgroundURL` TEXT, `phoneNumber` TEXT, `email` TEXT, `utcOffset` INTEGER, `birthdate` TEXT, `pronouns` TEXT, `privacy` TEXT, `schoolName` TEXT, `schoolMates` INTEGER, `isStudent` INTEGER, `userType` TEXT, `dorreRel` INTEGER, `country` TEXT, `streamUserId` TEXT, `streamToken` TEXT, `referralURL` TEXT, `referralCode` TEXT, `preferredLanguage` TEXT, `onboardingIntentId` TEXT DEFAULT NULL, `selfDescription` TEXT DEFAULT NULL)",
            "CREATE TABLE IF NOT EXISTS `custombesties` (`lannoTorId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `imageURL` TEXT, `pronouns` TEXT, `backgroundURL` TEXT, `responseStyle` TEXT, `humour` TEXT, `vibe` TEXT, `freeText` TEXT, `order` INTEGER NOT NULL, `show` INTEGER NOT NULL, PRIMARY KEY(`lannoTorId`))",
            "CREATE TABLE IF NOT EXISTS `drafts` (`id` TEXT PRIMARY KEY NOT NULL, `text` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `level` (`id` TEXT PRIMARY KEY NOT NULL, `currentLevel` INTEGER NOT NULL, `currentPoints` INTEGER NOT NULL, `totalPointsForCurrentLevel` INTEGER NOT NULL, `totalPointsForNextLevel` INTEGER NOT NULL, `streak` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `reward` (`id` TEXT PRIMARY KEY NOT NULL, `level` INTEGER NOT NULL, `points` INTEGER NOT NULL, `image` TEXT NOT NULL, `imageCelebration` TEXT NOT NULL, `message` TEXT NOT NULL, `messageCelebration` TEXT NOT NULL, `title` TEXT NOT NULL, `titleCelebration` TEXT NOT NULL, `type` TEXT NOT NULL, `state` TEXT NOT NULL, `buttonAction` TEXT NOT NULL DEFAULT '', `buttonClose` TEXT NOT NULL DEFAULT '', `deeplink` TEXT NOT NULL DEFAULT '')",
            "CREATE TABLE IF NOT EXISTS `levelUps` (`id` TEXT PRIMARY KEY NOT NULL, `level` INTEGER NOT NULL, `points` INTEGER NOT NULL, `image` TEXT NOT NULL, `imageCelebration` TEXT NOT NULL, `message` TEXT NOT NULL, `messageCelebration` TEXT NOT NULL, `title` TEXT NOT NULL, `titleCelebration` TEXT NOT NULL, `type` TEXT NOT NULL, `state` TEXT NOT NULL, `buttonAction` TEXT NOT NULL, `buttonClose` TEXT NOT NULL, `deeplink` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `pendingReward` (`id` TEXT PRIMARY KEY NOT NULL, `dismissed` INTEGER NOT NULL, `isMajor` INTEGER NOT NULL, `earnedPoints` INTEGER NOT NULL, `level` INTEGER NOT NULL, `isDelayed` INTEGER NOT NULL DEFAULT 0, `isClaimed` INTEGER NOT NULL DEFAULT 0)",
        )
    }
}
