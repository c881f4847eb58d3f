// Stand-in for Stream Chat's offline database (ChatDatabase and its Room implementation; not served by
// any registry). The schema holds the tables the app's own DAO code writes to.
package io.getstream.chat.android.offline.repository.database.internal

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.util.concurrent.ConcurrentHashMap

/**
 * Declares no DAO accessors and holds only these five tables, unlike the library's ChatDatabase,
 * whose schema also stores users, channels and channel queries, each reached through its own DAO.
 */
abstract class ChatDatabase : RoomDatabase() {
    companion object {
        /** One open database per user id (the app reads and fills this map as "n"). */
        @JvmField
        val n: MutableMap<String, ChatDatabase> = ConcurrentHashMap()

        internal val TABLES = arrayOf(
            "stream_chat_message", "stream_chat_reaction", "stream_chat_draft_message_entity",
            "stream_chat_thread_order", "stream_chat_reply_message",
        )

        internal val CREATE_STATEMENTS = listOf(
        "CREATE TABLE IF NOT EXISTS `stream_chat_message` (`id` TEXT NOT NULL, `cid` TEXT NOT NULL, `userId` TEXT NOT NULL, `text` TEXT NOT NULL, `html` TEXT NOT NULL, `type` TEXT NOT NULL, `syncStatus` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `deletedReplyCount` INTEGER NOT NULL, `createdAt` INTEGER, `createdLocallyAt` INTEGER, `updatedAt` INTEGER, `updatedLocallyAt` INTEGER, `deletedAt` INTEGER, `remoteMentionedUserIds` TEXT, `mentionedUsersId` TEXT, `reactionCounts` TEXT, `reactionScores` TEXT, `reactionGroups` TEXT, `parentId` TEXT, `command` TEXT, `shadowed` INTEGER NOT NULL, `i18n` TEXT, `showInChannel` INTEGER NOT NULL, `silent` INTEGER NOT NULL, `extraData` TEXT, `replyToId` TEXT, `pinned` INTEGER NOT NULL, `pinnedAt` INTEGER, `pinExpires` INTEGER, `pinnedByUserId` TEXT, `threadParticipantsIds` TEXT, `skipPushNotification` INTEGER NOT NULL, `skipEnrichUrl` INTEGER NOT NULL, `moderationDetails` TEXT, `moderation` TEXT, `messageTextUpdatedAt` INTEGER, `pollId` TEXT, `restrictedVisibility` TEXT, `channel_infocid` TEXT, `channel_infoid` TEXT, `channel_infotype` TEXT, `channel_infomemberCount` INTEGER NOT NULL, `channel_infoname` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `stream_chat_reaction` (`messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `type` TEXT NOT NULL, `score` INTEGER NOT NULL, `createdAt` INTEGER, `createdLocallyAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `enforceUnique` INTEGER NOT NULL, `extraData` TEXT, `syncStatus` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `stream_chat_draft_message_entity` (`id` TEXT NOT NULL, `cid` TEXT NOT NULL, `text` TEXT NOT NULL, `parentId` TEXT, `mentionedUsersIds` TEXT, `silent` INTEGER NOT NULL, `showInChannel` INTEGER NOT NULL, `replyMessageId` TEXT, `extraData` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `stream_chat_thread_order` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `stream_chat_reply_message` (`id` TEXT NOT NULL, `cid` TEXT NOT NULL, `userId` TEXT NOT NULL, `text` TEXT NOT NULL, `html` TEXT NOT NULL, `type` TEXT NOT NULL, `syncStatus` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `deletedReplyCount` INTEGER NOT NULL, `createdAt` INTEGER, `createdLocallyAt` INTEGER, `updatedAt` INTEGER, `updatedLocallyAt` INTEGER, `deletedAt` INTEGER, `remoteMentionedUserIds` TEXT, `mentionedUsersId` TEXT, `reactionCounts` TEXT, `reactionScores` TEXT, `reactionGroups` TEXT, `parentId` TEXT, `command` TEXT, `shadowed` INTEGER NOT NULL, `i18n` TEXT, `showInChannel` INTEGER NOT NULL, `silent` INTEGER NOT NULL, `extraData` TEXT, `replyToId` TEXT, `pinned` INTEGER NOT NULL, `pinnedAt` INTEGER, `pinExpires` INTEGER, `pinnedByUserId` TEXT, `threadParticipantsIds` TEXT, `skipPushNotification` INTEGER NOT NULL, `skipEnrichUrl` INTEGER NOT NULL, `moderationDetails` TEXT, `moderation` TEXT, `messageTextUpdatedAt` INTEGER, `pollId` TEXT, `restrictedVisibility` TEXT, `channel_infocid` TEXT, `channel_infoid` TEXT, `channel_infotype` TEXT, `channel_infomemberCount` INTEGER NOT NULL, `channel_infoname` TEXT, PRIMARY KEY(`id`))",
        )
    }
}

/** The Room implementation Room.databaseBuilder finds by name for [ChatDatabase]. */
class ChatDatabase_Impl : ChatDatabase() {
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, *TABLES)

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(SCHEMA_VERSION, IDENTITY, IDENTITY) {
        override fun createAllTables(connection: SQLiteConnection) {
            CREATE_STATEMENTS.forEach { connection.execSQL(it) }
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
        }

        override fun onCreate(connection: SQLiteConnection) = Unit
        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
        override fun onPreMigrate(connection: SQLiteConnection) = Unit
        override fun onPostMigrate(connection: SQLiteConnection) = Unit

        // Room's own schema check compares every table's columns, primary key, foreign keys and
        // indices with the expected layout; this one only asks sqlite_master whether each named
        // table exists, so a table with other columns still passes.
        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            val missing = TABLES.filterNot { table ->
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?").use {
                    it.bindText(1, table)
                    it.step()
                }
            }
            return ValidationResult(missing.isEmpty(), if (missing.isEmpty()) null else "Missing tables: $missing")
        }
    }

    override fun clearAllTables() = performClear(false, *TABLES)

    private companion object {
        const val SCHEMA_VERSION = 1
        const val IDENTITY = "stream-chat-offline-stand-in-1"
    }
}
