/*
 * Two private helpers do the work. write borrows a pooled statement or compiles the given SQL,
 * binds it and runs it in its own transaction. readRows builds a RoomSQLiteQuery with one argument
 * slot per '?' and hands it to CoroutinesRoom. The public functions only pick the SQL or a DAO
 * adapter and bind values, so each binding order has to match its statement's placeholders.
 */
package app.message

import android.os.CancellationSignal
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/*
 * The message queries app.chat.messages.ChatRepository makes of its data source, over the same
 * `messages` table, prepared statements and row mapping as MessageDao. Writes run in one
 * transaction each; reads map rows with MessageQueryCallable (kind 6: all rows, kind 8: first row).
 */

private suspend fun MessageDao.write(sql: String?, pool: SharedSQLiteStatement?,
    bind: (SupportSQLiteStatement) -> Unit): Int =
    CoroutinesRoom.execute(database, true, Callable {
        // With no pool the given SQL is compiled fresh, so a caller must pass either a pool or
        // non-null SQL.
        val statement = pool?.acquire() ?: database.compileStatement(sql!!)
        try {
            bind(statement)
            // Values are bound before the transaction begins, so a failed bind never leaves a
            // transaction open.
            database.beginTransaction()
            try {
                // The transaction is marked successful only once the update returns, so a throwing
                // update rolls back; the value returned is the count of changed rows.
                statement.executeUpdateDelete().also { database.setTransactionSuccessful() }
            } finally {
                database.endTransaction()
            }
        } finally {
            // A borrowed statement goes back to its pool for reuse, and a freshly compiled one is
            // closed.
            if (pool != null) pool.release(statement) else statement.close()
        }
    })

@Suppress("UNCHECKED_CAST")
private suspend fun MessageDao.readRows(query: String, kind: Int, bind: (RoomSQLiteQuery) -> Unit): Any? {
    // The slot count is the number of '?' in the query, so loadFirstMessage's single '?' gives one
    // slot, bound at index 1.
    val statement = RoomSQLiteQuery.acquire(query, query.count { it == '?' })
    bind(statement)
    // Reads run without a write transaction (false). The fresh CancellationSignal lets a cancelled
    // coroutine stop the query, and MessageQueryCallable uses kind to choose the shape of the
    // result.
    return CoroutinesRoom.execute(database, false, CancellationSignal(), MessageQueryCallable(this, statement, kind))
}

/** Stores [message] (a row with the same id is replaced; id 0 gets a new one) and gives its row id. */
suspend fun MessageDao.insertMessage(message: MessageEntity): Long =
    CoroutinesRoom.execute(database, true, Callable {
        // insertAndReturnId gives the row id of the new or replaced row; the transaction commits
        // only after it returns.
        database.beginTransaction()
        try {
            insertAdapter.insertAndReturnId(message).also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    })

/** The newest answer of the assistant in the chat with [personalityId], or null before the first one. */
suspend fun MessageDao.loadFirstMessage(personalityId: String): MessageEntity? =
    readRows("SELECT * FROM messages where personalityId=? and isAi=1 order by timeStamp desc limit 1", 8) {
        // The chat id fills the only placeholder; with limit 1 and kind 8 the result is a single
        // entity or null.
        it.bindString(1, personalityId)
    } as MessageEntity?

/** The message with row id [messageId], or null. */
suspend fun MessageDao.loadMessage(messageId: Long): MessageEntity? =
    readRows("SELECT * FROM messages where messageId=?", 8) { it.bindLong(1, messageId) } as MessageEntity?

/** Every message whose error is [error] (an ApiError name), oldest first. */
@Suppress("UNCHECKED_CAST")
suspend fun MessageDao.loadByError(error: String): List<MessageEntity> =
    readRows("SELECT * FROM messages where error=? order by timeStamp asc", 6) { it.bindString(1,
        error) } as List<MessageEntity>

/** The messages of the chat that are not deleted, the failed ones included, oldest first. */
@Suppress("UNCHECKED_CAST")
suspend fun MessageDao.getChatMessages(personalityId: String): List<MessageEntity> =
    readRows("SELECT * FROM messages where personalityId=? and deleted=0 order by timeStamp asc", 6) {
        // Only deleted messages are filtered out in SQL; there is no error filter, so failed sends
        // stay in the list.
        it.bindString(1, personalityId) } as List<MessageEntity>

/** The newest [limit] messages of the chat that did not fail, newest first. */
suspend fun MessageDao.getContextMessages(personalityId: String, limit: Int): List<MessageEntity> =
    updateMessageStatus(personalityId, limit)

/** Deletes the messages of the chat newer than [timeStamp]. */
suspend fun MessageDao.deleteMessagesAfter(personalityId: String, timeStamp: Long) {
    // The chat id goes into slot 1 and the timestamp into slot 2 of the adapter's statement.
    write(null, personalityClearAdapter) {
        it.bindString(1, personalityId)
        it.bindLong(2, timeStamp)
    }
}

/** Deletes the messages sent after [timeStamp] (the message at that time itself is deleted by id first). */
suspend fun MessageDao.deleteMessagesSince(personalityId: String, timeStamp: Long) =
    deleteMessagesAfter(personalityId, timeStamp)

/** Deletes one message of the chat. */
suspend fun MessageDao.deletePersonalityMessage(personalityId: String, messageId: Long) {
    // Slot 1 takes the chat id and slot 2 the message id.
    write(null, personalityDeleteAdapter) {
        it.bindString(1, personalityId)
        it.bindLong(2, messageId)
    }
}

/** Deletes one message by row id. */
suspend fun MessageDao.deleteMessage(messageId: Long) = deleteMessageById(messageId)

/** Deletes the user's messages of the chat that failed to send. */
suspend fun MessageDao.deleteFailed(personalityId: String) {
    write(null, deleteAdapter) {
        it.bindString(1, personalityId)
        it.bindLong(2, 0L)
    }
}

/** Moves the message of the chat at [timeStamp] to [newTimeStamp]. */
suspend fun MessageDao.updateMessageTimestamp(personalityId: String, timeStamp: Long, newTimeStamp: Long) {
    // No pooled adapter exists for this update, so write compiles the SQL on every call and closes
    // it afterwards. Example: moving 100 to 250 changes every message of the chat stamped exactly
    // 100.
    write("UPDATE messages set timeStamp=? where personalityId=? and timeStamp=?", null) {
        it.bindLong(1, newTimeStamp)
        it.bindString(2, personalityId)
        it.bindLong(3, timeStamp)
    }
}

/** Marks every message of the chat with [personalityId] as read. */
suspend fun MessageDao.logEvent(personalityId: String) {
    // The single slot takes the chat id.
    write(null, updateAdapter) { it.bindString(1, personalityId) }
}

/** The newest [limit] messages of the chat that did not fail, newest first (the document chat's history). */
suspend fun MessageDao.getMessages(personalityId: String, limit: Int): List<MessageEntity> =
    updateMessageStatus(personalityId, limit)

/** Marks message [messageId] as a favorite ([favorite]) or no longer one. */
suspend fun MessageDao.setFavorite(messageId: Long, favorite: Boolean) {
    // The flag picks the adapter rather than a bound value: true uses messageDeleteAdapter and
    // false uses messageClearAdapter, each with the message id in slot 1.
    write(null, if (favorite) messageDeleteAdapter else messageClearAdapter) { it.bindLong(1, messageId) }
}

/**
 * The favorite messages of the chat with [personalityId], newest first, in pages; a write to the table reloads them.
 */
fun MessageDao.getFavoriteMessages(personalityId: String): PagingSource<Int, MessageEntity> {
    // The statement is acquired with one argument slot and bound before the paging source takes
    // it.
    val statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM messages where personalityId=? and isFavorite=1 and deleted=0 order by timeStamp desc", 1)
    statement.bindString(1, personalityId)
    // Listing the messages table makes the source invalidate on any write to it, so the pages
    // reload.
    return MessagePagingSource(statement, this, database, arrayOf("messages"), 0)
}
