/*
 * Executes an already bound database query against the message DAO's database and maps the
 * resulting cursor into the value shape that queryKind selects. Kinds 0, 1 and 10 return an Int, 9
 * returns a Long, 2, 7 and 8 return one MessageEntity or null, 3 returns a ChatMetadata or null, 5
 * returns a list of ChatView, and 4, 6 and every other kind return a list of MessageEntity. In
 * every branch, call() opens one cursor through query(), reads it, and closes it in a finally
 * block. The caller must bind the statement before call() and cast the Any? result to the type its
 * kind produces. Ownership of the statement is split: kinds 3, 5, 7 and 9 leave it open after
 * call() for finalize() to release, while every other kind releases it inside call(), so those
 * instances can run call() only once.
 */
package app.message

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

// Runs one of the message DAO's queries, selected by queryKind.
class MessageQueryCallable(
    @JvmField val repository: MessageDao, @JvmField val statement: RoomSQLiteQuery, @JvmField val queryKind: Int,
) : Callable<Any?> {
    // Queries 3, 5, 7 and 9 keep their statement after call(); it is released here.
    fun finalize() {
        // The JVM treats a Kotlin method named finalize() as the object's finalizer, so this runs
        // when the instance is collected, with no fixed timing. Kinds missing from the release
        // list already released their statement in call()'s finally blocks and fall to the else
        // branch, which does nothing. Adding a kind that keeps its statement means adding it to
        // both this list and the branch that skips release().
        when (this.queryKind) {
            3, 5, 7, 9 -> this.statement.release()
            else -> Unit
        }
    }

    /**
     * Chooses exactly one branch from queryKind, runs the bound statement, and returns the mapped
     * value. The declared type is Any? because each kind returns something different. A boxed Int
     * comes back for 0, 1 and 10, a boxed Long for 9, a nullable MessageEntity for 2, 7 and 8, a
     * nullable ChatMetadata for 3, and a list for every other kind. Any value of queryKind outside
     * 0 through 10, including a negative one, lands in the final else branch and yields a
     * MessageEntity list.
     */
    override fun call(): Any? {
        // Every branch works only on this.repository.database and this.statement, and none of them
        // rebinds arguments. Any query parameters must therefore already be bound on the statement
        // before call(). The caller's kind also has to match the columns the statement actually
        // selects, because branches 3, 5 and the scalar ones read by fixed position.
        when (this.queryKind) {
            // Scalar Int read: the branch returns column 0 of the first row, or the default 0 when
            // the result has no rows at all. For example, a single row holding 7 returns 7, and an
            // empty result returns 0. The caller therefore cannot tell an empty result from a
            // stored zero. Rows after the first are never looked at.
            0 -> {
                val repository = this.repository
                val statement = this.statement
                val defaultValue = 0
                // The cursor is opened before the try block. If query() itself throws, neither the
                // close nor the release in the finally block runs for this call.
                val _cursor = query(repository.database, statement, false)
                try {
                    // moveToFirst() returns false on an empty cursor, and that is the only case in
                    // which defaultValue is used.
                    return if (_cursor.moveToFirst()) _cursor.getInt(0) else defaultValue
                } finally {
                    // The cursor is closed before the statement is released, so the statement is
                    // not given back while a cursor built from it is still open.
                    _cursor.close()
                    // After release() the statement must not be used again, which is why this kind
                    // is absent from finalize()'s list and why a second call() on the same
                    // instance is not supported.
                    statement.release()
                }
            }

            // Reads exactly like kind 0: column 0 of the first row as an Int, or 0 when there are
            // no rows. What separates the two kinds is the bound statement the caller supplies,
            // not the mapping done here.
            1 -> {
                val repository = this.repository
                val statement = this.statement
                val defaultValue = 0
                // Each call() opens a fresh cursor. No result is cached between calls.
                val _cursor = query(repository.database, statement, false)
                try {
                    return if (_cursor.moveToFirst()) _cursor.getInt(0) else defaultValue
                } finally {
                    _cursor.close()
                    statement.release()
                }
            }

            // Single-message read: the branch maps the first row into a MessageEntity by column
            // name and returns null when the query yields no rows.
            2 -> {
                val repository = this.repository
                val statement = this.statement
                val _cursor = query(repository.database, statement, false)
                try {
                    // Every column index is looked up by name before the cursor is moved. A result
                    // that lacks any of these eighteen columns makes getColumnIndexOrThrow throw
                    // IllegalArgumentException, even when there are zero rows. A renamed column
                    // has to be renamed here and in every other entity branch.
                    val _columnIndexOfMessageId = getColumnIndexOrThrow(_cursor, "messageId")
                    val _columnIndexOfPersonalityId =
                        getColumnIndexOrThrow(_cursor, "personalityId")
                    val _columnIndexOfText = getColumnIndexOrThrow(_cursor, "text")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName")
                    val _columnIndexOfIsAi = getColumnIndexOrThrow(_cursor, "isAi")
                    val _columnIndexOfIsRead = getColumnIndexOrThrow(_cursor, "isRead")
                    val _columnIndexOfIsLoading = getColumnIndexOrThrow(_cursor, "isLoading")
                    val _columnIndexOfMessageType =
                        getColumnIndexOrThrow(_cursor, "messageType")
                    val _columnIndexOfError = getColumnIndexOrThrow(_cursor, "error")
                    val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_cursor, "timeStamp")
                    val _columnIndexOfFeedbackId = getColumnIndexOrThrow(_cursor, "feedbackId")
                    val _columnIndexOfProactivePayload =
                        getColumnIndexOrThrow(_cursor, "proactivePayload")
                    val _columnIndexOfRequestId = getColumnIndexOrThrow(_cursor, "requestId")
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _columnIndexOfMaxPromptLength =
                        getColumnIndexOrThrow(_cursor, "maxPromptLength")
                    val _columnIndexOfContentInjection =
                        getColumnIndexOrThrow(_cursor, "contentInjection")
                    val _columnIndexOfWebSearchData =
                        getColumnIndexOrThrow(_cursor, "webSearchData")
                    val _columnIndexOfWebViewData = getColumnIndexOrThrow(_cursor, "webViewData")
                    // Only the first row is mapped. If the statement matches several rows, the
                    // rest are silently ignored, so the statement itself decides which single row
                    // is returned.
                    return if (_cursor.moveToFirst()) {
                        // Integer flag columns become booleans through != 0, so 0 gives false and
                        // 1 or 2 give true. Columns that may hold NULL are checked with isNull()
                        // first and map to null. The non-null fields are read directly, with no
                        // null check. messageType is stored as a string and converted through the
                        // DAO's parseMessageType.
                        MessageEntity(
                            messageId = _cursor.getLong(_columnIndexOfMessageId),
                            personalityId = _cursor.getString(_columnIndexOfPersonalityId),
                            text = _cursor.getString(_columnIndexOfText),
                            fileName = if (_cursor.isNull(_columnIndexOfFileName)) null else _cursor.getString(
                                _columnIndexOfFileName
                            ),
                            isAi = _cursor.getInt(_columnIndexOfIsAi) != 0,
                            isRead = _cursor.getInt(_columnIndexOfIsRead) != 0,
                            isLoading = _cursor.getInt(_columnIndexOfIsLoading) != 0,
                            messageType = repository.parseMessageType(
                                _cursor.getString(_columnIndexOfMessageType)
                            ),
                            error = if (_cursor.isNull(_columnIndexOfError)) null else _cursor.getString(
                                _columnIndexOfError
                            ),
                            timeStamp = _cursor.getLong(_columnIndexOfTimeStamp),
                            feedbackId = if (_cursor.isNull(_columnIndexOfFeedbackId)) null else _cursor.getString(
                                _columnIndexOfFeedbackId
                            ),
                            proactivePayload = if (_cursor.isNull(_columnIndexOfProactivePayload)) null else _cursor.getString(
                                _columnIndexOfProactivePayload
                            ),
                            requestId = if (_cursor.isNull(_columnIndexOfRequestId)) null else _cursor.getString(
                                _columnIndexOfRequestId
                            ),
                            deleted = _cursor.getInt(_columnIndexOfDeleted) != 0,
                            isFavorite = _cursor.getInt(_columnIndexOfIsFavorite) != 0,
                            maxPromptLength = if (_cursor.isNull(_columnIndexOfMaxPromptLength)) null else _cursor.getInt(
                                _columnIndexOfMaxPromptLength
                            ),
                            contentInjection = if (_cursor.isNull(_columnIndexOfContentInjection)) null else _cursor.getString(
                                _columnIndexOfContentInjection
                            ),
                            webSearchData = if (_cursor.isNull(_columnIndexOfWebSearchData)) null else _cursor.getString(
                                _columnIndexOfWebSearchData
                            ),
                            webViewData = if (_cursor.isNull(_columnIndexOfWebViewData)) null else _cursor.getString(
                                _columnIndexOfWebViewData
                            ),
                        )
                    } else {
                        // An empty result is reported as null rather than as an exception, so
                        // callers must handle the missing-message case.
                        null
                    }
                } finally {
                    // The cursor is closed and the statement released in finally, so both happen
                    // whether the mapping succeeds or throws, for example on a missing column.
                    _cursor.close()
                    statement.release()
                }
            }

            // Chat metadata read by fixed position, not by name: column 0 and column 2 are read as
            // Longs and column 1 as an Int flag. The result is passed to the constructor in the
            // order 0, 2, 1. For example, a row (10, 1, 99) produces ChatMetadata(10, 99, true).
            // Reordering the SELECT columns changes which value lands in which field without any
            // error.
            3 -> {
                // This branch reads the class property statement directly. Because this kind is
                // listed in finalize(), the statement stays open after the call.
                val _cursor = query(this.repository.database, statement, false)
                return try {
                    // Only the first row is used, and an empty result returns null.
                    if (_cursor.moveToFirst()) {
                        ChatMetadata(
                            _cursor.getLong(0),
                            _cursor.getLong(2),
                            _cursor.getInt(1) != 0,
                        )
                    } else {
                        null
                    }
                } finally {
                    // Only the cursor is closed here. The statement is left unreleased and stays
                    // usable for another call() until finalize() releases it.
                    _cursor.close()
                }
            }

            // Multi-message read: every row is mapped into a MessageEntity using the same eighteen
            // named columns as kind 2, and the branch returns them as a list.
            4 -> {
                val repository = this.repository
                val statement = this.statement
                val _cursor = query(repository.database, statement, false)
                try {
                    val _columnIndexOfMessageId = getColumnIndexOrThrow(_cursor, "messageId")
                    val _columnIndexOfPersonalityId =
                        getColumnIndexOrThrow(_cursor, "personalityId")
                    val _columnIndexOfText = getColumnIndexOrThrow(_cursor, "text")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName")
                    val _columnIndexOfIsAi = getColumnIndexOrThrow(_cursor, "isAi")
                    val _columnIndexOfIsRead = getColumnIndexOrThrow(_cursor, "isRead")
                    val _columnIndexOfIsLoading = getColumnIndexOrThrow(_cursor, "isLoading")
                    val _columnIndexOfMessageType =
                        getColumnIndexOrThrow(_cursor, "messageType")
                    val _columnIndexOfError = getColumnIndexOrThrow(_cursor, "error")
                    val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_cursor, "timeStamp")
                    val _columnIndexOfFeedbackId = getColumnIndexOrThrow(_cursor, "feedbackId")
                    val _columnIndexOfProactivePayload =
                        getColumnIndexOrThrow(_cursor, "proactivePayload")
                    val _columnIndexOfRequestId = getColumnIndexOrThrow(_cursor, "requestId")
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _columnIndexOfMaxPromptLength =
                        getColumnIndexOrThrow(_cursor, "maxPromptLength")
                    val _columnIndexOfContentInjection =
                        getColumnIndexOrThrow(_cursor, "contentInjection")
                    val _columnIndexOfWebSearchData =
                        getColumnIndexOrThrow(_cursor, "webSearchData")
                    val _columnIndexOfWebViewData = getColumnIndexOrThrow(_cursor, "webViewData")
                    // getCount() sizes the list up front. For example, a result of 3 rows
                    // allocates capacity 3 before any row is read.
                    val _result = ArrayList<MessageEntity>(_cursor.getCount())
                    // A new cursor starts before the first row, so the first moveToNext() lands on
                    // row one. An empty result skips the loop and returns an empty list, never
                    // null.
                    while (_cursor.moveToNext()) {
                        val _item = MessageEntity(
                            messageId = _cursor.getLong(_columnIndexOfMessageId),
                            personalityId = _cursor.getString(_columnIndexOfPersonalityId),
                            text = _cursor.getString(_columnIndexOfText),
                            fileName = if (_cursor.isNull(_columnIndexOfFileName)) null else _cursor.getString(
                                _columnIndexOfFileName
                            ),
                            isAi = _cursor.getInt(_columnIndexOfIsAi) != 0,
                            isRead = _cursor.getInt(_columnIndexOfIsRead) != 0,
                            isLoading = _cursor.getInt(_columnIndexOfIsLoading) != 0,
                            messageType = repository.parseMessageType(
                                _cursor.getString(_columnIndexOfMessageType)
                            ),
                            error = if (_cursor.isNull(_columnIndexOfError)) null else _cursor.getString(
                                _columnIndexOfError
                            ),
                            timeStamp = _cursor.getLong(_columnIndexOfTimeStamp),
                            feedbackId = if (_cursor.isNull(_columnIndexOfFeedbackId)) null else _cursor.getString(
                                _columnIndexOfFeedbackId
                            ),
                            proactivePayload = if (_cursor.isNull(_columnIndexOfProactivePayload)) null else _cursor.getString(
                                _columnIndexOfProactivePayload
                            ),
                            requestId = if (_cursor.isNull(_columnIndexOfRequestId)) null else _cursor.getString(
                                _columnIndexOfRequestId
                            ),
                            deleted = _cursor.getInt(_columnIndexOfDeleted) != 0,
                            isFavorite = _cursor.getInt(_columnIndexOfIsFavorite) != 0,
                            maxPromptLength = if (_cursor.isNull(_columnIndexOfMaxPromptLength)) null else _cursor.getInt(
                                _columnIndexOfMaxPromptLength
                            ),
                            contentInjection = if (_cursor.isNull(_columnIndexOfContentInjection)) null else _cursor.getString(
                                _columnIndexOfContentInjection
                            ),
                            webSearchData = if (_cursor.isNull(_columnIndexOfWebSearchData)) null else _cursor.getString(
                                _columnIndexOfWebSearchData
                            ),
                            webViewData = if (_cursor.isNull(_columnIndexOfWebViewData)) null else _cursor.getString(
                                _columnIndexOfWebViewData
                            ),
                        )
                        // Rows are appended in cursor order, so the list keeps whatever ordering
                        // the statement's SQL produces.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // As in the other releasing kinds, release happens after close, inside
                    // finally, so a thrown mapping error still returns the statement.
                    statement.release()
                }
            }

            // Chat-list read run inside a database transaction. The cursor is opened and drained
            // within that transaction, so all of its rows are read as one unit. The statement is
            // not released here, since kind 5 is in finalize()'s list.
            5 -> {
                val _db = this.repository.database
                _db.beginTransaction()
                try {
                    // This cursor is opened inside the transaction. Its own try and finally block
                    // closes it before endTransaction() runs in the outer finally.
                    val _cursor = query(_db, statement, false)
                    try {
                        // The list is presized from getCount(). Zero rows give an empty list,
                        // which is still returned after the transaction is marked successful.
                        val _result = ArrayList<ChatView>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            // Columns are read by fixed position 0 through 6, not by name. Every
                            // column except 5 goes through an isNull() check, so a NULL there
                            // becomes a null field.
                            val chatId = if (_cursor.isNull(0)) null else _cursor.getString(0)
                            val chatTitle = if (_cursor.isNull(1)) null else _cursor.getString(1)
                            // The flag is mapped three ways: NULL becomes null rather than false,
                            // 0 becomes false, and any other integer becomes true.
                            val lastMessageIsAi = if (_cursor.isNull(2)) null else _cursor.getInt(2) != 0
                            val botName = if (_cursor.isNull(3)) null else _cursor.getString(3)
                            val profileImageUrl = if (_cursor.isNull(4)) null else _cursor.getString(
                                4
                            )
                            // Column 5 is read with getInt() and no isNull() check, then turned
                            // into a boolean with != 0.
                            val isLannoTor = _cursor.getInt(5) != 0
                            val lastMessageId = if (_cursor.isNull(6)) null else _cursor.getLong(6)
                            // Constructor arguments do not follow column order. For example,
                            // column 3, botName, is the third argument, while column 2,
                            // lastMessageIsAi, is the seventh. The fifth and eighth arguments are
                            // always null because this query supplies no value for them. Changing
                            // the constructor's parameter order requires matching changes here.
                            val _item = ChatView(
                                chatId,
                                chatTitle,
                                botName,
                                profileImageUrl,
                                null,
                                lastMessageId,
                                lastMessageIsAi,
                                null,
                                isLannoTor,
                            )
                            _result.add(_item)
                        }
                        // The transaction is marked successful only once every row has been read.
                        // If any read throws before this line, endTransaction() closes the
                        // transaction without the success mark.
                        _db.setTransactionSuccessful()
                        return _result
                    } finally {
                        // The cursor is closed before the outer finally ends the transaction, so
                        // no cursor is still open when the transaction closes.
                        _cursor.close()
                    }
                } finally {
                    // endTransaction() always runs, on both the return path and the exception
                    // path, so the transaction begun above never stays open.
                    _db.endTransaction()
                }
            }

            // Another multi-message list read, with the same named columns and mapping as kind 4.
            // The two differ only in the statement the caller binds, and this kind releases its
            // statement at the end.
            6 -> {
                val repository = this.repository
                val statement = this.statement
                val _cursor = query(repository.database, statement, false)
                try {
                    val _columnIndexOfMessageId = getColumnIndexOrThrow(_cursor, "messageId")
                    val _columnIndexOfPersonalityId =
                        getColumnIndexOrThrow(_cursor, "personalityId")
                    val _columnIndexOfText = getColumnIndexOrThrow(_cursor, "text")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName")
                    val _columnIndexOfIsAi = getColumnIndexOrThrow(_cursor, "isAi")
                    val _columnIndexOfIsRead = getColumnIndexOrThrow(_cursor, "isRead")
                    val _columnIndexOfIsLoading = getColumnIndexOrThrow(_cursor, "isLoading")
                    val _columnIndexOfMessageType =
                        getColumnIndexOrThrow(_cursor, "messageType")
                    val _columnIndexOfError = getColumnIndexOrThrow(_cursor, "error")
                    val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_cursor, "timeStamp")
                    val _columnIndexOfFeedbackId = getColumnIndexOrThrow(_cursor, "feedbackId")
                    val _columnIndexOfProactivePayload =
                        getColumnIndexOrThrow(_cursor, "proactivePayload")
                    val _columnIndexOfRequestId = getColumnIndexOrThrow(_cursor, "requestId")
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _columnIndexOfMaxPromptLength =
                        getColumnIndexOrThrow(_cursor, "maxPromptLength")
                    val _columnIndexOfContentInjection =
                        getColumnIndexOrThrow(_cursor, "contentInjection")
                    val _columnIndexOfWebSearchData =
                        getColumnIndexOrThrow(_cursor, "webSearchData")
                    val _columnIndexOfWebViewData = getColumnIndexOrThrow(_cursor, "webViewData")
                    // An empty cursor yields an empty ArrayList with capacity 0, not null.
                    val _result = ArrayList<MessageEntity>(_cursor.getCount())
                    // Each loop pass maps exactly one row. The column indexes resolved above are
                    // reused for every row rather than looked up again.
                    while (_cursor.moveToNext()) {
                        val _item = MessageEntity(
                            messageId = _cursor.getLong(_columnIndexOfMessageId),
                            personalityId = _cursor.getString(_columnIndexOfPersonalityId),
                            text = _cursor.getString(_columnIndexOfText),
                            fileName = if (_cursor.isNull(_columnIndexOfFileName)) null else _cursor.getString(
                                _columnIndexOfFileName
                            ),
                            isAi = _cursor.getInt(_columnIndexOfIsAi) != 0,
                            isRead = _cursor.getInt(_columnIndexOfIsRead) != 0,
                            isLoading = _cursor.getInt(_columnIndexOfIsLoading) != 0,
                            messageType = repository.parseMessageType(
                                _cursor.getString(_columnIndexOfMessageType)
                            ),
                            error = if (_cursor.isNull(_columnIndexOfError)) null else _cursor.getString(
                                _columnIndexOfError
                            ),
                            timeStamp = _cursor.getLong(_columnIndexOfTimeStamp),
                            feedbackId = if (_cursor.isNull(_columnIndexOfFeedbackId)) null else _cursor.getString(
                                _columnIndexOfFeedbackId
                            ),
                            proactivePayload = if (_cursor.isNull(_columnIndexOfProactivePayload)) null else _cursor.getString(
                                _columnIndexOfProactivePayload
                            ),
                            requestId = if (_cursor.isNull(_columnIndexOfRequestId)) null else _cursor.getString(
                                _columnIndexOfRequestId
                            ),
                            deleted = _cursor.getInt(_columnIndexOfDeleted) != 0,
                            isFavorite = _cursor.getInt(_columnIndexOfIsFavorite) != 0,
                            maxPromptLength = if (_cursor.isNull(_columnIndexOfMaxPromptLength)) null else _cursor.getInt(
                                _columnIndexOfMaxPromptLength
                            ),
                            contentInjection = if (_cursor.isNull(_columnIndexOfContentInjection)) null else _cursor.getString(
                                _columnIndexOfContentInjection
                            ),
                            webSearchData = if (_cursor.isNull(_columnIndexOfWebSearchData)) null else _cursor.getString(
                                _columnIndexOfWebSearchData
                            ),
                            webViewData = if (_cursor.isNull(_columnIndexOfWebViewData)) null else _cursor.getString(
                                _columnIndexOfWebViewData
                            ),
                        )
                        _result.add(_item)
                    }
                    // The list belongs to the caller. No reference to it stays in this object.
                    return _result
                } finally {
                    _cursor.close()
                    // This kind is absent from finalize()'s list, so this release is the only one
                    // its statement gets.
                    statement.release()
                }
            }

            // Single-message read that keeps its statement. The mapping matches kind 2, but only
            // the cursor is closed, and the statement stays alive until finalize() releases it.
            7 -> {
                val _cursor = query(this.repository.database, statement, false)
                return try {
                    // The named column lookups throw for a result missing any column. That
                    // exception escapes call() after the finally block closes the cursor.
                    val _columnIndexOfMessageId = getColumnIndexOrThrow(_cursor, "messageId")
                    val _columnIndexOfPersonalityId =
                        getColumnIndexOrThrow(_cursor, "personalityId")
                    val _columnIndexOfText = getColumnIndexOrThrow(_cursor, "text")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName")
                    val _columnIndexOfIsAi = getColumnIndexOrThrow(_cursor, "isAi")
                    val _columnIndexOfIsRead = getColumnIndexOrThrow(_cursor, "isRead")
                    val _columnIndexOfIsLoading = getColumnIndexOrThrow(_cursor, "isLoading")
                    val _columnIndexOfMessageType =
                        getColumnIndexOrThrow(_cursor, "messageType")
                    val _columnIndexOfError = getColumnIndexOrThrow(_cursor, "error")
                    val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_cursor, "timeStamp")
                    val _columnIndexOfFeedbackId = getColumnIndexOrThrow(_cursor, "feedbackId")
                    val _columnIndexOfProactivePayload =
                        getColumnIndexOrThrow(_cursor, "proactivePayload")
                    val _columnIndexOfRequestId = getColumnIndexOrThrow(_cursor, "requestId")
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _columnIndexOfMaxPromptLength =
                        getColumnIndexOrThrow(_cursor, "maxPromptLength")
                    val _columnIndexOfContentInjection =
                        getColumnIndexOrThrow(_cursor, "contentInjection")
                    val _columnIndexOfWebSearchData =
                        getColumnIndexOrThrow(_cursor, "webSearchData")
                    val _columnIndexOfWebViewData = getColumnIndexOrThrow(_cursor, "webViewData")
                    // The try block is an expression whose value is returned. It yields the mapped
                    // entity when a first row exists and null otherwise.
                    if (_cursor.moveToFirst()) {
                        // Fields are mapped the same way as in kind 2: != 0 for flags, an isNull()
                        // guard for nullable columns, and parseMessageType for the stored type
                        // string.
                        MessageEntity(
                            messageId = _cursor.getLong(_columnIndexOfMessageId),
                            personalityId = _cursor.getString(_columnIndexOfPersonalityId),
                            text = _cursor.getString(_columnIndexOfText),
                            fileName = if (_cursor.isNull(_columnIndexOfFileName)) null else _cursor.getString(
                                _columnIndexOfFileName
                            ),
                            isAi = _cursor.getInt(_columnIndexOfIsAi) != 0,
                            isRead = _cursor.getInt(_columnIndexOfIsRead) != 0,
                            isLoading = _cursor.getInt(_columnIndexOfIsLoading) != 0,
                            messageType = this@MessageQueryCallable.repository.parseMessageType(
                                _cursor.getString(_columnIndexOfMessageType)
                            ),
                            error = if (_cursor.isNull(_columnIndexOfError)) null else _cursor.getString(
                                _columnIndexOfError
                            ),
                            timeStamp = _cursor.getLong(_columnIndexOfTimeStamp),
                            feedbackId = if (_cursor.isNull(_columnIndexOfFeedbackId)) null else _cursor.getString(
                                _columnIndexOfFeedbackId
                            ),
                            proactivePayload = if (_cursor.isNull(_columnIndexOfProactivePayload)) null else _cursor.getString(
                                _columnIndexOfProactivePayload
                            ),
                            requestId = if (_cursor.isNull(_columnIndexOfRequestId)) null else _cursor.getString(
                                _columnIndexOfRequestId
                            ),
                            deleted = _cursor.getInt(_columnIndexOfDeleted) != 0,
                            isFavorite = _cursor.getInt(_columnIndexOfIsFavorite) != 0,
                            maxPromptLength = if (_cursor.isNull(_columnIndexOfMaxPromptLength)) null else _cursor.getInt(
                                _columnIndexOfMaxPromptLength
                            ),
                            contentInjection = if (_cursor.isNull(_columnIndexOfContentInjection)) null else _cursor.getString(
                                _columnIndexOfContentInjection
                            ),
                            webSearchData = if (_cursor.isNull(_columnIndexOfWebSearchData)) null else _cursor.getString(
                                _columnIndexOfWebSearchData
                            ),
                            webViewData = if (_cursor.isNull(_columnIndexOfWebViewData)) null else _cursor.getString(
                                _columnIndexOfWebViewData
                            ),
                        )
                    } else {
                        // null means the statement matched no rows.
                        null
                    }
                } finally {
                    // Only the cursor is closed. Because this kind is in finalize()'s list, the
                    // statement remains valid after call() returns.
                    _cursor.close()
                }
            }

            // Single-message read that releases its statement. It returns the first row as a
            // MessageEntity, or null when there are no rows, and then gives the statement back.
            8 -> {
                val _cursor = query(this.repository.database, statement, false)
                try {
                    val _columnIndexOfMessageId = getColumnIndexOrThrow(_cursor, "messageId")
                    val _columnIndexOfPersonalityId =
                        getColumnIndexOrThrow(_cursor, "personalityId")
                    val _columnIndexOfText = getColumnIndexOrThrow(_cursor, "text")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName")
                    val _columnIndexOfIsAi = getColumnIndexOrThrow(_cursor, "isAi")
                    val _columnIndexOfIsRead = getColumnIndexOrThrow(_cursor, "isRead")
                    val _columnIndexOfIsLoading = getColumnIndexOrThrow(_cursor, "isLoading")
                    val _columnIndexOfMessageType =
                        getColumnIndexOrThrow(_cursor, "messageType")
                    val _columnIndexOfError = getColumnIndexOrThrow(_cursor, "error")
                    val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_cursor, "timeStamp")
                    val _columnIndexOfFeedbackId = getColumnIndexOrThrow(_cursor, "feedbackId")
                    val _columnIndexOfProactivePayload =
                        getColumnIndexOrThrow(_cursor, "proactivePayload")
                    val _columnIndexOfRequestId = getColumnIndexOrThrow(_cursor, "requestId")
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _columnIndexOfMaxPromptLength =
                        getColumnIndexOrThrow(_cursor, "maxPromptLength")
                    val _columnIndexOfContentInjection =
                        getColumnIndexOrThrow(_cursor, "contentInjection")
                    val _columnIndexOfWebSearchData =
                        getColumnIndexOrThrow(_cursor, "webSearchData")
                    val _columnIndexOfWebViewData = getColumnIndexOrThrow(_cursor, "webViewData")
                    // Both outcomes return from inside the try block, so the finally block below
                    // runs after the entity or null has been produced.
                    if (_cursor.moveToFirst()) {
                        // Only the first row is converted. Further rows are never read, so the SQL
                        // alone decides which message comes back.
                        return MessageEntity(
                            messageId = _cursor.getLong(_columnIndexOfMessageId),
                            personalityId = _cursor.getString(_columnIndexOfPersonalityId),
                            text = _cursor.getString(_columnIndexOfText),
                            fileName = if (_cursor.isNull(_columnIndexOfFileName)) null else _cursor.getString(
                                _columnIndexOfFileName
                            ),
                            isAi = _cursor.getInt(_columnIndexOfIsAi) != 0,
                            isRead = _cursor.getInt(_columnIndexOfIsRead) != 0,
                            isLoading = _cursor.getInt(_columnIndexOfIsLoading) != 0,
                            messageType = this@MessageQueryCallable.repository.parseMessageType(
                                _cursor.getString(_columnIndexOfMessageType)
                            ),
                            error = if (_cursor.isNull(_columnIndexOfError)) null else _cursor.getString(
                                _columnIndexOfError
                            ),
                            timeStamp = _cursor.getLong(_columnIndexOfTimeStamp),
                            feedbackId = if (_cursor.isNull(_columnIndexOfFeedbackId)) null else _cursor.getString(
                                _columnIndexOfFeedbackId
                            ),
                            proactivePayload = if (_cursor.isNull(_columnIndexOfProactivePayload)) null else _cursor.getString(
                                _columnIndexOfProactivePayload
                            ),
                            requestId = if (_cursor.isNull(_columnIndexOfRequestId)) null else _cursor.getString(
                                _columnIndexOfRequestId
                            ),
                            deleted = _cursor.getInt(_columnIndexOfDeleted) != 0,
                            isFavorite = _cursor.getInt(_columnIndexOfIsFavorite) != 0,
                            maxPromptLength = if (_cursor.isNull(_columnIndexOfMaxPromptLength)) null else _cursor.getInt(
                                _columnIndexOfMaxPromptLength
                            ),
                            contentInjection = if (_cursor.isNull(_columnIndexOfContentInjection)) null else _cursor.getString(
                                _columnIndexOfContentInjection
                            ),
                            webSearchData = if (_cursor.isNull(_columnIndexOfWebSearchData)) null else _cursor.getString(
                                _columnIndexOfWebSearchData
                            ),
                            webViewData = if (_cursor.isNull(_columnIndexOfWebViewData)) null else _cursor.getString(
                                _columnIndexOfWebViewData
                            ),
                        )
                    } else {
                        // With no rows the result is null, and the finally block still closes the
                        // cursor and releases the statement.
                        return null
                    }
                } finally {
                    // Close and release both happen on every path, including a thrown exception,
                    // so the statement is gone after this call.
                    _cursor.close()
                    statement.release()
                }
            }

            // Scalar Long read: the branch returns column 0 of the first row as a Long, or 0L when
            // there are no rows. For example, a first row holding 1700 returns 1700, and an empty
            // result returns 0L.
            9 -> {
                val repository = this.repository
                val statement = this.statement
                val defaultValue = 0L
                val _cursor = query(repository.database, statement, false)
                try {
                    // getLong() is used instead of getInt(), so values beyond the Int range
                    // survive the read.
                    return if (_cursor.moveToFirst()) _cursor.getLong(0) else defaultValue
                } finally {
                    // Only the cursor is closed, because this kind's statement is released by
                    // finalize() instead.
                    _cursor.close()
                }
            }

            // Scalar Int read of the same shape as kinds 0 and 1: column 0 of the first row, or 0
            // when the result is empty. The statement is released when the call finishes.
            10 -> {
                val repository = this.repository
                val statement = this.statement
                val defaultValue = 0
                // The local repository and statement values are captured from the fields. The
                // finally block therefore releases the same statement instance that was queried.
                val _cursor = query(repository.database, statement, false)
                try {
                    return if (_cursor.moveToFirst()) _cursor.getInt(0) else defaultValue
                } finally {
                    _cursor.close()
                    // Kind 10 is absent from finalize()'s list, so this finally block is where its
                    // statement is released.
                    statement.release()
                }
            }

            else -> {
                // Fallback for every queryKind not matched above, including negative values. It
                // maps all rows into a MessageEntity list exactly as kinds 4 and 6 do.
                val repository = this.repository
                val statement = this.statement
                val _cursor = query(repository.database, statement, false)
                try {
                    // The eighteen column lookups run once, before the loop. A missing column
                    // throws before any row is read, and the finally block still cleans up.
                    val _columnIndexOfMessageId = getColumnIndexOrThrow(_cursor, "messageId")
                    val _columnIndexOfPersonalityId =
                        getColumnIndexOrThrow(_cursor, "personalityId")
                    val _columnIndexOfText = getColumnIndexOrThrow(_cursor, "text")
                    val _columnIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName")
                    val _columnIndexOfIsAi = getColumnIndexOrThrow(_cursor, "isAi")
                    val _columnIndexOfIsRead = getColumnIndexOrThrow(_cursor, "isRead")
                    val _columnIndexOfIsLoading = getColumnIndexOrThrow(_cursor, "isLoading")
                    val _columnIndexOfMessageType =
                        getColumnIndexOrThrow(_cursor, "messageType")
                    val _columnIndexOfError = getColumnIndexOrThrow(_cursor, "error")
                    val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_cursor, "timeStamp")
                    val _columnIndexOfFeedbackId = getColumnIndexOrThrow(_cursor, "feedbackId")
                    val _columnIndexOfProactivePayload =
                        getColumnIndexOrThrow(_cursor, "proactivePayload")
                    val _columnIndexOfRequestId = getColumnIndexOrThrow(_cursor, "requestId")
                    val _columnIndexOfDeleted = getColumnIndexOrThrow(_cursor, "deleted")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _columnIndexOfMaxPromptLength =
                        getColumnIndexOrThrow(_cursor, "maxPromptLength")
                    val _columnIndexOfContentInjection =
                        getColumnIndexOrThrow(_cursor, "contentInjection")
                    val _columnIndexOfWebSearchData =
                        getColumnIndexOrThrow(_cursor, "webSearchData")
                    val _columnIndexOfWebViewData = getColumnIndexOrThrow(_cursor, "webViewData")
                    // The capacity comes from getCount(). An empty result still returns an empty
                    // list.
                    val _result = ArrayList<MessageEntity>(_cursor.getCount())
                    // The loop ends when moveToNext() returns false after the last row, so every
                    // row is visited exactly once.
                    while (_cursor.moveToNext()) {
                        val _item = MessageEntity(
                            messageId = _cursor.getLong(_columnIndexOfMessageId),
                            personalityId = _cursor.getString(_columnIndexOfPersonalityId),
                            text = _cursor.getString(_columnIndexOfText),
                            fileName = if (_cursor.isNull(_columnIndexOfFileName)) null else _cursor.getString(
                                _columnIndexOfFileName
                            ),
                            isAi = _cursor.getInt(_columnIndexOfIsAi) != 0,
                            isRead = _cursor.getInt(_columnIndexOfIsRead) != 0,
                            isLoading = _cursor.getInt(_columnIndexOfIsLoading) != 0,
                            messageType = repository.parseMessageType(
                                _cursor.getString(_columnIndexOfMessageType)
                            ),
                            error = if (_cursor.isNull(_columnIndexOfError)) null else _cursor.getString(
                                _columnIndexOfError
                            ),
                            timeStamp = _cursor.getLong(_columnIndexOfTimeStamp),
                            feedbackId = if (_cursor.isNull(_columnIndexOfFeedbackId)) null else _cursor.getString(
                                _columnIndexOfFeedbackId
                            ),
                            proactivePayload = if (_cursor.isNull(_columnIndexOfProactivePayload)) null else _cursor.getString(
                                _columnIndexOfProactivePayload
                            ),
                            requestId = if (_cursor.isNull(_columnIndexOfRequestId)) null else _cursor.getString(
                                _columnIndexOfRequestId
                            ),
                            deleted = _cursor.getInt(_columnIndexOfDeleted) != 0,
                            isFavorite = _cursor.getInt(_columnIndexOfIsFavorite) != 0,
                            maxPromptLength = if (_cursor.isNull(_columnIndexOfMaxPromptLength)) null else _cursor.getInt(
                                _columnIndexOfMaxPromptLength
                            ),
                            contentInjection = if (_cursor.isNull(_columnIndexOfContentInjection)) null else _cursor.getString(
                                _columnIndexOfContentInjection
                            ),
                            webSearchData = if (_cursor.isNull(_columnIndexOfWebSearchData)) null else _cursor.getString(
                                _columnIndexOfWebSearchData
                            ),
                            webViewData = if (_cursor.isNull(_columnIndexOfWebViewData)) null else _cursor.getString(
                                _columnIndexOfWebViewData
                            ),
                        )
                        // Each mapped row is appended in the order the cursor returns it.
                        _result.add(_item)
                    }
                    // The list is returned from inside try, and the finally block then closes the
                    // cursor and releases the statement.
                    return _result
                } finally {
                    _cursor.close()
                    // Because the fallback always releases, an unknown kind never leaves work for
                    // finalize(), whose else branch does nothing.
                    statement.release()
                }
            }
        }
    }
}
