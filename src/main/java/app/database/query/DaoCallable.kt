package app.database.query

import Ck.l
import M4.E_2
import M4.y_2
import Ti.b_2
import V4.k_2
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
     * Each kind casts owner and argument to its own types; a mismatched pair fails with
     * ClassCastException before any database work.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val owner = (owner as PersonalityDao)
                val _db: y_2 = owner.database
                // Every write path opens a transaction, marks it successful with q only after the
                // write returns, and always ends it with l in finally, so a throwing insert is
                // rolled back.
                _db.c()
                try {
                    // Kind 0 inserts a whole list inside one transaction, so either all rows are
                    // written or none are.
                    owner.insertAdapter.f(argument as List<Any>)
                    _db.q()
                    return Unit
                } finally {
                    _db.l()
                }
            }
            1 -> {
                val owner = (owner as PersonalityDao)
                val _db: y_2 = owner.database
                _db.c()
                try {
                    // Kind 1 inserts a single personality.
                    owner.insertAdapter.g(argument as PersonalityEntity)
                    _db.q()
                    return Unit
                } finally {
                    _db.l()
                }
            }
            2 -> {
                // Kind 2 reads tools; the statement is not released here because finalize releases
                // it, so the same query can be rerun.
                val _cursor: Cursor = b_2.H((owner as ToolDao).database, argument as E_2, false)
                try {
                    val _cursorIndexOfId: Int = l.z(_cursor, "id")
                    val _cursorIndexOfName: Int = l.z(_cursor, "name")
                    val _cursorIndexOfIsFeatured: Int = l.z(_cursor, "isFeatured")
                    val _cursorIndexOfIsPopular: Int = l.z(_cursor, "isPopular")
                    val _cursorIndexOfOrder: Int = l.z(_cursor, "order")
                    val _cursorIndexOfDescription: Int = l.z(_cursor, "description")
                    val _cursorIndexOfIcon: Int = l.z(_cursor, "icon")
                    val _cursorIndexOfIconBackgroundColor: Int = l.z(_cursor, "iconBackgroundColor")
                    val _cursorIndexOfImage: Int = l.z(_cursor, "image")
                    val _cursorIndexOfIsDynamic: Int = l.z(_cursor, "isDynamic")
                    // The upcoming_* columns hold the fields of an embedded Upcoming value.
                    val _cursorIndexOfUpcomingName: Int = l.z(_cursor, "upcoming_name")
                    val _cursorIndexOfUpcomingDescription: Int = l.z(_cursor, "upcoming_description")
                    // Presized to the cursor row count; an empty result yields an empty list,
                    // never null.
                    val _result: MutableList<ToolEntity> = ArrayList<ToolEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpIsFeatured: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsFeatured)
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
                        _result.add(ToolEntity(_tmpId, _tmpName, _tmpIsFeatured, _tmpIsPopular,
                            _tmpOrder, _tmpDescription, _tmpIcon, _tmpIconBackgroundColor,
                            _tmpImage, _tmpUpcoming, _tmpIsDynamic))
                    }
                    return _result
                } finally {
                    // The cursor is closed on both the normal and the throwing path.
                    _cursor.close()
                }
            }
            3 -> {
                val owner = (owner as ToolDao)
                val _db: y_2 = owner.database
                _db.c()
                try {
                    // Kind 3 writes a list of tools in one transaction through toolsQueries.
                    owner.toolsQueries.f(argument as List<*>)
                    _db.q()
                    return Unit
                } finally {
                    _db.l()
                }
            }
            4 -> {
                val owner = (owner as MessageDao)
                val _db: y_2 = owner.database
                val _statement: E_2 = argument as E_2
                // Kind 4 reads messages once, so the statement is released together with the
                // cursor in finally.
                val _cursor: Cursor = b_2.H(_db, _statement, false)
                try {
                    val _cursorIndexOfMessageId: Int = l.z(_cursor, "messageId")
                    val _cursorIndexOfPersonalityId: Int = l.z(_cursor, "personalityId")
                    val _cursorIndexOfText: Int = l.z(_cursor, "text")
                    val _cursorIndexOfFileName: Int = l.z(_cursor, "fileName")
                    val _cursorIndexOfIsAi: Int = l.z(_cursor, "isAi")
                    val _cursorIndexOfIsRead: Int = l.z(_cursor, "isRead")
                    val _cursorIndexOfIsLoading: Int = l.z(_cursor, "isLoading")
                    val _cursorIndexOfMessageType: Int = l.z(_cursor, "messageType")
                    val _cursorIndexOfError: Int = l.z(_cursor, "error")
                    val _cursorIndexOfTimeStamp: Int = l.z(_cursor, "timeStamp")
                    val _cursorIndexOfFeedbackId: Int = l.z(_cursor, "feedbackId")
                    val _cursorIndexOfProactivePayload: Int = l.z(_cursor,
                        "proactivePayload")
                    val _cursorIndexOfRequestId: Int = l.z(_cursor, "requestId")
                    val _cursorIndexOfDeleted: Int = l.z(_cursor, "deleted")
                    val _cursorIndexOfIsFavorite: Int = l.z(_cursor, "isFavorite")
                    val _cursorIndexOfMaxPromptLength: Int = l.z(_cursor,
                        "maxPromptLength")
                    val _cursorIndexOfContentInjection: Int = l.z(_cursor,
                        "contentInjection")
                    val _cursorIndexOfWebSearchData: Int = l.z(_cursor, "webSearchData")
                    val _cursorIndexOfWebViewData: Int = l.z(_cursor, "webViewData")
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
                        // The stored type name is mapped back to a MessageType through MessageDao,
                        // the inverse of the name written by the insert adapter.
                        _tmpMessageType = MessageDao.messageTypeOf(owner, _tmp_3)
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
                        _result.add(MessageEntity(_tmpMessageId, _tmpPersonalityId, _tmpText,
                            _tmpFileName, _tmpIsAi, _tmpIsRead, _tmpIsLoading, _tmpMessageType,
                            _tmpError, _tmpTimeStamp, _tmpFeedbackId, _tmpProactivePayload,
                            _tmpRequestId, _tmpDeleted, _tmpIsFavorite, _tmpMaxPromptLength,
                            _tmpContentInjection, _tmpWebSearchData, _tmpWebViewData))
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
            else -> {
                val owner = (owner as MessageDao)
                val _db: y_2 = owner.database
                _db.c()
                try {
                    // Acquires a statement from the adapter; d returns it in the inner finally,
                    // even if binding or executing fails.
                    val _stmt: k_2 = owner.insertAdapter.a()
                    var _result: Long
                    try {
                        owner.insertAdapter.e(_stmt, argument)
                        // Returns the row id of the inserted message, which is the new id when
                        // messageId was 0.
                        _result = _stmt.a()
                    } finally {
                        owner.insertAdapter.d(_stmt)
                    }
                    // Marks success only after the statement has been returned, so a failed insert
                    // leaves the transaction to roll back.
                    _db.q()
                    return _result
                } finally {
                    _db.l()
                }
            }
        }
    }

    // The tool query is kept open for observers, so it is only released here
    protected fun finalize() {
        // Only kind 2 holds on to its statement after call returns; kind 4 releases its own.
        when (kind) {
            2 -> (argument as E_2).release()
        }
    }
}
