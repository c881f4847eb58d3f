/*
 * Gives the app its reads and writes on the messages table over a RoomDatabase. Several suspend
 * methods wrap a callable that is handed this DAO and pass it to withTypeContext, which runs it
 * inside a transaction. Reads acquire a RoomSQLiteQuery and bind arguments in placeholder order.
 * They then hand it to CoroutinesRoom.execute for one-shot results, to createFlow for results that
 * re-emit on table changes, or to MessagePagingSource for paging. parseMessageType is shared with
 * MessagePagingSource to decode the stored type text of each row.
 */
package app.message

import android.os.CancellationSignal
import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom
import app.database.query.DaoCallable
import app.database.query.MultiEntityInsertAdapter
import app.database.query.SqlStatements
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom.Companion.execute
import java.util.concurrent.Callable

class MessageDao(__db: RoomDatabase) {

    /**
     * Exposed so callables handed this DAO, like MarkMessagesDeletedCallable, compile statements
     * and open transactions on the same database.
     */
    val database: RoomDatabase = __db

    val insertAdapter = MultiEntityInsertAdapter(__db, this)

    val updateAdapter = SqlStatements(__db, 26)

    val deleteAdapter = SqlStatements(__db, 27)

    val upsertAdapter = SqlStatements(__db, 28)

    val clearAdapter = SqlStatements(__db, 29)

    val personalityAdapter = MessageQuery(__db, 0)

    val personalityUpdateAdapter = MessageQuery(__db, 1)

    val personalityDeleteAdapter = MessageQuery(__db, 2)

    val personalityClearAdapter = MessageQuery(__db, 3)

    val messageAdapter = SqlStatements(__db, 21)

    val messageUpdateAdapter = SqlStatements(__db, 22)

    val messageDeleteAdapter = SqlStatements(__db, 23)

    val messageClearAdapter = SqlStatements(__db, 24)

    val messageUpsertAdapter = SqlStatements(__db, 25)

    // Runs the callable directly when already inside an open transaction,
    // otherwise on the transaction dispatcher of the current context or of the database
    private suspend inline fun <R> withTypeContext(db: RoomDatabase, callable: Callable<R>): R {
        return CoroutinesRoom.execute(db, true, callable)
    }

    suspend fun clearHistory() {
        withTypeContext(database, MessageDaoCallable(this, 0))
    }

    suspend fun deleteAllMessages() {
        withTypeContext(database, MessageDaoCallable(this, 1))
    }

    suspend fun clearMessages(personalityId: String) {
        withTypeContext(database, PersonalityCallable(this, personalityId, 0))
    }

    suspend fun deleteMessageById(messageId: Long) {
        withTypeContext(database, MessageIdCallable(this, messageId, 1))
    }

    suspend fun loadMessagesSince(timestamp: Long) {
        withTypeContext(database, TimestampCallable(this, timestamp))
    }

    /**
     * The number of messageIds sets the number of placeholders in the UPDATE, and personalityId
     * restricts the change, so ids belonging to another personality's messages are left untouched.
     */
    suspend fun markMessagesDeleted(personalityId: String, messageIds: ArrayList<Long>, deleted: Boolean) {
        withTypeContext(database, MarkMessagesDeletedCallable(messageIds, this, deleted, personalityId))
    }

    fun messagesFor(personalityId: String): PagingSource<Int, MessageEntity> {
        val _statement = RoomSQLiteQuery.acquire(
            argumentCount = 1,
            query = "SELECT * FROM messages where personalityId=? and deleted=0 order by timeStamp desc"
        )
        _statement.bindString(1, personalityId)
        // MessagePagingSource reuses this bound statement's SQL and arguments for both its count
        // and its pages. Kind 1 selects its entity mapping, and any write to messages invalidates
        // the source.
        return MessagePagingSource(_statement, this, database, arrayOf("messages"), 1)
    }

    fun observeMessages(personalityId: String): Flow<ChatMetadata?> {
        val _statement = RoomSQLiteQuery.acquire(
            argumentCount = 2,
            query = "\n        SELECT m.messageId as lastMessageId, m.isAi as lastMessageIsAi, \n            (SELECT COUNT(*) FROM messages WHERE personalityId = ? ) as messageCount \n        FROM messages m\n        WHERE m.personalityId = ? \n        ORDER BY m.timeStamp DESC \n        LIMIT 1\n    "
        )
        // The same id is bound twice because it fills both the COUNT subquery and the outer WHERE;
        // the count includes deleted rows, since neither filter checks deleted.
        _statement.bindString(1, personalityId)
        _statement.bindString(2, personalityId)
        // false runs the query outside a transaction, and the flow re-queries whenever the
        // messages table changes.
        return CoroutinesRoom.createFlow(database, false, arrayOf("messages"), MessageQueryCallable(this, _statement, 3)) as Flow<ChatMetadata?>
    }

    /**
     * One row per chat (personality or custom bestie) that has a message left, newest chat first:
     * its newest undeleted message's text, read flag and time, with the name and picture of the
     * personality or bestie. Columns in the order MessageQueryCallable kind 5 reads them.
     */
    fun observeLastMessages(): Flow<List<ChatView>> {
        val _statement = RoomSQLiteQuery.acquire(
            argumentCount = 0,
            query = "SELECT m.personalityId AS chatId, m.text AS text, m.isRead AS isRead, COALESCE(p.name, b.name) AS name, COALESCE(p.thumbnail, b.imageURL) AS thumbnail, b.lannoTorId IS NOT NULL AS isLannoTor, MAX(m.timeStamp) AS timeStamp FROM messages m LEFT JOIN personalities p ON p.personalityId = m.personalityId LEFT JOIN custombesties b ON b.lannoTorId = m.personalityId WHERE m.deleted = 0 GROUP BY m.personalityId ORDER BY timeStamp DESC"
        )
        // In SQLite, a bare column in a query with a single MAX aggregate takes its value from the
        // row holding the maximum, which is how text and isRead come from each chat's newest
        // message. true wraps each re-query in a transaction, and all three tables are watched so
        // that a name or picture change also re-emits.
        return CoroutinesRoom.createFlow(database, true, arrayOf("messages", "personalities", "custombesties"), MessageQueryCallable(this, _statement, 5)) as Flow<List<ChatView>>
    }

    suspend fun saveMessage(message: MessageEntity) =
        withTypeContext(database, DaoCallable(5, this, message))

    suspend fun setPersonalityDeleted(
        personalityId: String?,
        deleted: Boolean
    ) {
        withTypeContext(database, PersonalityFlagCallable(this, deleted, personalityId))
    }

    suspend fun updateMessageStatus(
        personalityId: String,
        limit: Int
    ): List<MessageEntity> {
        val _statement = RoomSQLiteQuery.acquire(
            argumentCount = 2,
            query = "SELECT * FROM messages where personalityId=? and error is NULL order by timeStamp desc limit ?"
        )
        var _argIndex = 1
        _statement.bindString(_argIndex, personalityId)
        _argIndex = 2
        _statement.bindLong(_argIndex, limit.toLong())
        val _cancellationSignal = CancellationSignal()
        // Reads at most limit of the newest rows that have no error; the cancellation signal lets
        // a cancelled coroutine cancel the running query.
        return execute(database, false, _cancellationSignal, MessageQueryCallable(this, _statement, 6)) as List<MessageEntity>
    }

    suspend fun countMessages(personalityId: String?): Int {
        val _statement = RoomSQLiteQuery.acquire(
            argumentCount = 2,
            query = "SELECT COUNT(*) FROM messages where (? is null or personalityId=?)"
        )
        // Both placeholders get the same value. With null, "? is null" holds for every row, so all
        // messages are counted. With "p1", only p1's rows count, deleted ones included.
        var _argIndex = 1
        if (personalityId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, personalityId)
        }
        _argIndex = 2
        if (personalityId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, personalityId)
        }
        val _cancellationSignal = CancellationSignal()
        return execute(database, false, _cancellationSignal, MessageQueryCallable(this, _statement, 0)) as Int
    }

    /** Every stored message, of all personalities, deleted rows included. */
    suspend fun getAllMessages(): List<MessageEntity> {
        val _statement = RoomSQLiteQuery.acquire(argumentCount = 0, query = "SELECT * FROM messages")
        return execute(database, false, CancellationSignal(), DaoCallable(4, this, _statement)) as List<MessageEntity>
    }

    /** How many AI messages one personality's chat holds (deleted rows included). */
    suspend fun countAiMessages(personalityId: String): Int {
        val _statement = RoomSQLiteQuery.acquire(
            argumentCount = 1,
            query = "SELECT COUNT(*) FROM messages where personalityId=? and isAi=1"
        )
        _statement.bindString(1, personalityId)
        return execute(database, false, CancellationSignal(), MessageQueryCallable(this, _statement, 1)) as Int
    }

    /**
     * Maps the stored type text back to MessageType; any other text, such as a lowercase name,
     * throws. Since MessagePagingSource.convertRows calls this for each row, one such row makes
     * the whole conversion throw.
     */
    fun parseMessageType(value: String): MessageType {
        when (value) {
            "Text" -> return MessageType.Text
            "Image" -> return MessageType.Image
            "Math" -> return MessageType.Math
            "File" -> return MessageType.File
            "AudioImport" -> return MessageType.AudioImport
            "AudioRecord" -> return MessageType.AudioRecord
            "Ad" -> return MessageType.Ad
            "Proactive" -> return MessageType.Proactive
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }
}
