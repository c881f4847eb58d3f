/*
 * Runs one Room database operation each time call is invoked, with the operation picked by kind,
 * and owner and argument cast to the types that kind needs. Write kinds wrap a DAO's insert
 * adapter or tool insert in a transaction and return Unit, except the last branch, which returns
 * the inserted row id. Read kinds run a RoomSQLiteQuery, map each cursor row into an entity by
 * column name, and return the list. Instances are handed to CoroutinesRoom, as PersonalityDao does
 * with execute. If kind does not match the runtime types of owner or argument, the casts throw
 * ClassCastException.
 */
package app.database.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import app.message.MessageDao
import app.message.MessageEntity
import app.message.MessageType
import app.personality.ToolDao
import app.personality.ToolEntity
import app.personality.Upcoming
import java.util.concurrent.Callable

/**
 * Query and insert work for the personality, tool and message DAOs, selected by [kind]:
 * 0/1 insert personalities, 2 reads tools, 3 inserts tools, 4 reads messages, else inserts a message.
 */
class DaoCallable(
    val kind: Int,
    val owner: Any,
    val argument: Any,
) : Callable<Any?> {

    /**
     * Each branch returns from inside its try, so its finally block always runs before the value
     * reaches the caller, and no branch falls through to the end of the when.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // The local owner shadows the property with its cast type, so database and
                // insertAdapter are reached without repeating the cast.
                val owner = (owner as PersonalityDao)
                val _db: RoomDatabase = owner.database
                // Every write path opens a transaction, marks it successful with setTransactionSuccessful only after the
                // write returns, and always ends it with endTransaction in finally, so a throwing insert is
                // rolled back.
                _db.beginTransaction()
                try {
                    // The unchecked cast accepts any List. Every element goes through the same
                    // adapter inside this one transaction, so a failure on a later element also
                    // undoes the rows written before it.
                    owner.insertAdapter.insert(argument as List<Any>)
                    _db.setTransactionSuccessful()
                    // Write branches return Unit; only the final branch, a single message insert,
                    // gives back a value.
                    return Unit
                } finally {
                    _db.endTransaction()
                }
            }
            1 -> {
                val owner = (owner as PersonalityDao)
                val _db: RoomDatabase = owner.database
                _db.beginTransaction()
                try {
                    // Same as kind 0, but for exactly one PersonalityEntity, which is what
                    // addPersonality passes in.
                    owner.insertAdapter.insert(argument as PersonalityEntity)
                    _db.setTransactionSuccessful()
                    return Unit
                } finally {
                    _db.endTransaction()
                }
            }
            2 -> {
                // Kind 2 expects a prepared RoomSQLiteQuery whose result has the twelve columns
                // read below. Unlike kind 4, the query is not released after reading, so the same
                // instance can run call again.
                val _cursor: Cursor = query((owner as ToolDao).database, argument as RoomSQLiteQuery, false)
                try {
                    // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow
                    // throws IllegalArgumentException when a name is absent, so any query used
                    // with kind 2 must select all twelve columns, in any order.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfIsFeatured: Int = getColumnIndexOrThrow(_cursor, "isFeatured")
                    val _cursorIndexOfIsPopular: Int = getColumnIndexOrThrow(_cursor, "isPopular")
                    val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
                    val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, "icon")
                    val _cursorIndexOfIconBackgroundColor: Int = getColumnIndexOrThrow(_cursor, "iconBackgroundColor")
                    val _cursorIndexOfImage: Int = getColumnIndexOrThrow(_cursor, "image")
                    val _cursorIndexOfIsDynamic: Int = getColumnIndexOrThrow(_cursor, "isDynamic")
                    val _cursorIndexOfUpcomingName: Int = getColumnIndexOrThrow(_cursor, "upcoming_name")
                    val _cursorIndexOfUpcomingDescription: Int = getColumnIndexOrThrow(_cursor, "upcoming_description")
                    // Sized to the row count; an empty result returns an empty list, never null.
                    val _result: MutableList<ToolEntity> = ArrayList<ToolEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpIsFeatured: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsFeatured)
                        // SQLite has no boolean type: a stored 1 maps to true and 0 to false, and
                        // any other nonzero integer also reads as true.
                        _tmpIsFeatured = _tmp != 0
                        val _tmpIsPopular: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPopular)
                        _tmpIsPopular = _tmp_1 != 0
                        val _tmpOrder: Int
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                        val _tmpDescription: String
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                        val _tmpIcon: String
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
                        val _tmpIconBackgroundColor: String
                        _tmpIconBackgroundColor = _cursor.getString(_cursorIndexOfIconBackgroundColor)
                        // image is the one nullable plain tool column; isNull is checked first, so
                        // a NULL becomes Kotlin null instead of going through getString.
                        val _tmpImage: String?
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage)
                        }
                        val _tmpIsDynamic: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDynamic)
                        _tmpIsDynamic = _tmp_2 != 0
                        // The embedded Upcoming is null only when both of its columns are NULL. If
                        // either column holds a value, both are read and an Upcoming is built.
                        val _tmpUpcoming: Upcoming?
                        if ((_cursor.isNull(_cursorIndexOfUpcomingName) &&
                                    _cursor.isNull(_cursorIndexOfUpcomingDescription))) {
                            _tmpUpcoming = null
                        } else {
                            val _tmpName_1: String
                            _tmpName_1 = _cursor.getString(_cursorIndexOfUpcomingName)
                            val _tmpDescription_1: String
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfUpcomingDescription)
                            _tmpUpcoming = Upcoming(_tmpName_1, _tmpDescription_1)
                        }
                        // Arguments follow ToolEntity's constructor, not the column order:
                        // upcoming is passed before isDynamic, so a change to that constructor
                        // must be mirrored here.
                        _result.add(ToolEntity(_tmpId, _tmpName, _tmpIsFeatured, _tmpIsPopular,
                            _tmpOrder, _tmpDescription, _tmpIcon, _tmpIconBackgroundColor,
                            _tmpImage, _tmpUpcoming, _tmpIsDynamic))
                    }
                    return _result
                } finally {
                    // The cursor is closed whether mapping succeeds or throws; the query itself
                    // stays acquired until finalize.
                    _cursor.close()
                }
            }
            3 -> {
                val owner = (owner as ToolDao)
                val _db: RoomDatabase = owner.database
                _db.beginTransaction()
                try {
                    owner.toolsQueries.insert(argument as List<ToolEntity>)
                    _db.setTransactionSuccessful()
                    return Unit
                } finally {
                    _db.endTransaction()
                }
            }
            4 -> {
                val owner = (owner as MessageDao)
                val _db: RoomDatabase = owner.database
                // This query is released in the finally below, so a kind-4 instance serves a
                // single call.
                val _statement: RoomSQLiteQuery = argument as RoomSQLiteQuery
                val _cursor: Cursor = query(_db, _statement, false)
                try {
                    // Nineteen columns are resolved by name, the same nineteen names the message
                    // insert statement writes. A missing one throws before any row is read.
                    val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "messageId")
                    val _cursorIndexOfPersonalityId: Int = getColumnIndexOrThrow(_cursor, "personalityId")
                    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfFileName: Int = getColumnIndexOrThrow(_cursor, "fileName")
                    val _cursorIndexOfIsAi: Int = getColumnIndexOrThrow(_cursor, "isAi")
                    val _cursorIndexOfIsRead: Int = getColumnIndexOrThrow(_cursor, "isRead")
                    val _cursorIndexOfIsLoading: Int = getColumnIndexOrThrow(_cursor, "isLoading")
                    val _cursorIndexOfMessageType: Int = getColumnIndexOrThrow(_cursor, "messageType")
                    val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
                    val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, "timeStamp")
                    val _cursorIndexOfFeedbackId: Int = getColumnIndexOrThrow(_cursor, "feedbackId")
                    val _cursorIndexOfProactivePayload: Int = getColumnIndexOrThrow(_cursor,
                        "proactivePayload")
                    val _cursorIndexOfRequestId: Int = getColumnIndexOrThrow(_cursor, "requestId")
                    val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                    val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _cursorIndexOfMaxPromptLength: Int = getColumnIndexOrThrow(_cursor,
                        "maxPromptLength")
                    val _cursorIndexOfContentInjection: Int = getColumnIndexOrThrow(_cursor,
                        "contentInjection")
                    val _cursorIndexOfWebSearchData: Int = getColumnIndexOrThrow(_cursor, "webSearchData")
                    val _cursorIndexOfWebViewData: Int = getColumnIndexOrThrow(_cursor, "webViewData")
                    val _result: MutableList<MessageEntity> = ArrayList<MessageEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpMessageId: Long
                        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId)
                        val _tmpPersonalityId: String
                        _tmpPersonalityId = _cursor.getString(_cursorIndexOfPersonalityId)
                        val _tmpText: String
                        _tmpText = _cursor.getString(_cursorIndexOfText)
                        val _tmpFileName: String?
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName)
                        }
                        val _tmpIsAi: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsAi)
                        _tmpIsAi = _tmp != 0
                        val _tmpIsRead: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead)
                        _tmpIsRead = _tmp_1 != 0
                        val _tmpIsLoading: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoading)
                        _tmpIsLoading = _tmp_2 != 0
                        val _tmpMessageType: MessageType
                        val _tmp_3: String
                        _tmp_3 = _cursor.getString(_cursorIndexOfMessageType)
                        // The stored string is turned back into a MessageType by the DAO's
                        // parseMessageType. The insert adapter writes the names Text through Ad
                        // for ordinals 0 to 7.
                        _tmpMessageType = owner.parseMessageType(_tmp_3)
                        val _tmpError: String?
                        if (_cursor.isNull(_cursorIndexOfError)) {
                            _tmpError = null
                        } else {
                            _tmpError = _cursor.getString(_cursorIndexOfError)
                        }
                        val _tmpTimeStamp: Long
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp)
                        val _tmpFeedbackId: String?
                        if (_cursor.isNull(_cursorIndexOfFeedbackId)) {
                            _tmpFeedbackId = null
                        } else {
                            _tmpFeedbackId = _cursor.getString(_cursorIndexOfFeedbackId)
                        }
                        val _tmpProactivePayload: String?
                        if (_cursor.isNull(_cursorIndexOfProactivePayload)) {
                            _tmpProactivePayload = null
                        } else {
                            _tmpProactivePayload = _cursor.getString(_cursorIndexOfProactivePayload)
                        }
                        val _tmpRequestId: String?
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null
                        } else {
                            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId)
                        }
                        val _tmpDeleted: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted)
                        _tmpDeleted = _tmp_4 != 0
                        val _tmpIsFavorite: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite)
                        _tmpIsFavorite = _tmp_5 != 0
                        val _tmpMaxPromptLength: Int?
                        if (_cursor.isNull(_cursorIndexOfMaxPromptLength)) {
                            _tmpMaxPromptLength = null
                        } else {
                            // Read through isNull so that a NULL limit stays null and is not
                            // confused with a stored 0.
                            _tmpMaxPromptLength = _cursor.getInt(_cursorIndexOfMaxPromptLength)
                        }
                        val _tmpContentInjection: String?
                        if (_cursor.isNull(_cursorIndexOfContentInjection)) {
                            _tmpContentInjection = null
                        } else {
                            _tmpContentInjection = _cursor.getString(_cursorIndexOfContentInjection)
                        }
                        val _tmpWebSearchData: String?
                        if (_cursor.isNull(_cursorIndexOfWebSearchData)) {
                            _tmpWebSearchData = null
                        } else {
                            _tmpWebSearchData = _cursor.getString(_cursorIndexOfWebSearchData)
                        }
                        val _tmpWebViewData: String?
                        if (_cursor.isNull(_cursorIndexOfWebViewData)) {
                            _tmpWebViewData = null
                        } else {
                            _tmpWebViewData = _cursor.getString(_cursorIndexOfWebViewData)
                        }
                        // These arguments are in column order, which is also the bind order the
                        // insert adapter uses.
                        _result.add(MessageEntity(_tmpMessageId, _tmpPersonalityId, _tmpText,
                            _tmpFileName, _tmpIsAi, _tmpIsRead, _tmpIsLoading, _tmpMessageType,
                            _tmpError, _tmpTimeStamp, _tmpFeedbackId, _tmpProactivePayload,
                            _tmpRequestId, _tmpDeleted, _tmpIsFavorite, _tmpMaxPromptLength,
                            _tmpContentInjection, _tmpWebSearchData, _tmpWebViewData))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Release runs after close in the same finally, so the pooled query is
                    // returned even when mapping throws.
                    _statement.release()
                }
            }
            else -> {
                val owner = (owner as MessageDao)
                val _db: RoomDatabase = owner.database
                _db.beginTransaction()
                try {
                    // Acquires a statement from the adapter; release returns it in the inner finally,
                    // even if binding or executing fails.
                    val _stmt: SupportSQLiteStatement = owner.insertAdapter.acquire()
                    var _result: Long
                    try {
                        // bind fills the acquired statement from argument, which must be a
                        // MessageEntity for the adapter's message kind.
                        owner.insertAdapter.bind(_stmt, argument)
                        // executeInsert returns the inserted row's id, or -1 if the insert does
                        // not succeed. That Long is this branch's result and the only non-Unit
                        // result of any write kind.
                        _result = _stmt.executeInsert()
                    } finally {
                        owner.insertAdapter.release(_stmt)
                    }
                    _db.setTransactionSuccessful()
                    return _result
                } finally {
                    _db.endTransaction()
                }
            }
        }
    }

    // The tool query is kept open for observers, so it is only released here
    protected fun finalize() {
        when (kind) {
            // Only kind 2 defers release to finalization. Kind 4 has already released its query in
            // call, and the write kinds hold no query, so every other kind does nothing here.
            2 -> (argument as RoomSQLiteQuery).release()
        }
    }
}
