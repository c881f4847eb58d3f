/*
 * Serves one Room query to the Paging library as pages of MessageEntity. load moves onto the
 * database's query executor and adds an invalidation observer the first time. It counts the rows
 * of the source query once, keeps that count in lastKey, then lets queryPage fetch the requested
 * page through PagingQueries with convertRows as the row mapper. After each page the invalidation
 * tracker is refreshed, and if a write to a watched table has meanwhile called invalidate(), the
 * page is replaced by an Invalid result so Paging builds a new source. getRefreshKey chooses where
 * a reload starts.
 */
package app.message

import android.database.Cursor
import kotlinx.coroutines.withContext
import kotlinx.coroutines.asCoroutineDispatcher
import androidx.room.RoomDatabase
import androidx.room.InvalidationTracker
import androidx.room.RoomSQLiteQuery
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import dbutil.columnIndexOf
import room.paging.PagingQueries
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * sourceQuery must already be bound, since its SQL and arguments are reused for the count query.
 * tables lists what the observer watches, and queryType only selects the convertRows branch;
 * MessageDao.messagesFor passes its query, the messages table and 1.
 */
class MessagePagingSource(
    val sourceQuery: RoomSQLiteQuery,
    val dao: MessageDao,
    val db: RoomDatabase,
    tables: Array<String>,
    val queryType: Int
) : PagingSource<Int, MessageEntity>() {

    /**
     * Holds the total row count of sourceQuery rather than a page key, with -1 meaning not counted
     * yet. load fills it on the first call and later loads reuse it, so a changed row count
     * reaches Paging only through invalidation and a new source.
     */
    val lastKey = AtomicInteger(-1)
    /**
     * compareAndSet on this flag lets exactly one load add the observer, even when two first loads
     * run at once on the executor.
     */
    private val registered = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * Room's addWeakObserver keeps only a weak reference, so this field holds the observer for as
     * long as the source lives. A write to any listed table calls invalidate(), which sets invalid
     * and makes Paging ask for a fresh source.
     */
    val invalidationObserver = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate() }

    /**
     * Loads one page through PagingQueries.queryPage, passing itemCount as the total and
     * convertRows to build entities from the page cursor. The result is then checked against
     * invalidation, so a page read across a write is replaced.
     */
    fun queryPage(params: LoadParams<Int>, itemCount: Int): LoadResult<Int, MessageEntity> {
        var result: LoadResult<Int, MessageEntity> =
            PagingQueries.queryPage(params, sourceQuery, db, itemCount, ::convertRows)
        // Bring the invalidation tracker up to date before checking whether this source is still valid
        val tracker = db.invalidationTracker
        tracker.refreshVersionsSync()
        // invalid is set by invalidate() from the observer. If the refresh just above noticed a
        // write, the page already read may not match the table, so the Invalid result replaces it
        // and Paging reloads from a new source.
        if (invalid) {
            @Suppress("UNCHECKED_CAST")
            result = PagingQueries.paginator as LoadResult.Invalid<Int, MessageEntity>
        }
        return result
    }

    /**
     * Centres the reload on the anchor: with anchorPosition 45 and pageSize 20 the key is 45 - 10
     * = 35, and with anchor 5 it is max(0, -5) = 0, so the key never falls below the first row. No
     * anchor yields null, and Paging starts from its initial key.
     */
    override fun getRefreshKey(state: PagingState<Int, MessageEntity>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        return max(0, anchorPosition - state.config.pageSize / 2)
    }

    /**
     * Runs on Room's query executor so the count and page queries stay off the caller's thread;
     * withContext hands queryPage's result back to the suspended caller.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageEntity> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            // The observer is registered once; the first load counts the rows, later ones reuse the count.
            if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(invalidationObserver)
            var count = lastKey.get()
            // Only the first load, seeing -1, counts. For example, 130 undeleted messages of one
            // personality are counted once, and 130 is reused for every later page.
            if (count == -1) {
                // Wrapping the source SQL as a subquery makes the count obey the same WHERE as the
                // pages. copyArgumentsFrom copies the bound values, so for messagesFor the
                // personalityId fills the inner placeholder just as it does for the page query.
                val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount).apply { copyArgumentsFrom(sourceQuery) }
                val cursor = db.query(countQuery)
                // An empty result gives 0. finally closes the cursor and releases the pooled count
                // query even when reading throws, and the page query still runs after a zero
                // count.
                count = try { if (cursor.moveToFirst()) cursor.getInt(0) else 0 } finally { cursor.close(); countQuery.release() }
                lastKey.set(count)
            }
            queryPage(params, count)
        }

    /**
     * Turns the rows of a page cursor into MessageEntity objects. The three branches read the same
     * 19 columns the same way, so queryType 0, 1 or any other value gives the same list, and a
     * column added to MessageEntity must be read in every branch.
     */
    fun convertRows(cursor: Cursor): ArrayList<MessageEntity> {
        return when (queryType) {
            0 -> {
                // Indexes are looked up by name once per cursor, not once per row, so the mapping
                // does not depend on the column order of SELECT *.
                val messageIdIndex = cursor.columnIndexOf("messageId")
                val personalityIdIndex = cursor.columnIndexOf("personalityId")
                val textIndex = cursor.columnIndexOf("text")
                val fileNameIndex = cursor.columnIndexOf("fileName")
                val isAiIndex = cursor.columnIndexOf("isAi")
                val isReadIndex = cursor.columnIndexOf("isRead")
                val isLoadingIndex = cursor.columnIndexOf("isLoading")
                val messageTypeIndex = cursor.columnIndexOf("messageType")
                val errorIndex = cursor.columnIndexOf("error")
                val timeStampIndex = cursor.columnIndexOf("timeStamp")
                val feedbackIdIndex = cursor.columnIndexOf("feedbackId")
                val proactivePayloadIndex = cursor.columnIndexOf("proactivePayload")
                val requestIdIndex = cursor.columnIndexOf("requestId")
                val deletedIndex = cursor.columnIndexOf("deleted")
                val isFavoriteIndex = cursor.columnIndexOf("isFavorite")
                val maxPromptLengthIndex = cursor.columnIndexOf("maxPromptLength")
                val contentInjectionIndex = cursor.columnIndexOf("contentInjection")
                val webSearchDataIndex = cursor.columnIndexOf("webSearchData")
                val webViewDataIndex = cursor.columnIndexOf("webViewData")
                // Sized to the cursor's row count so that adding rows does not regrow the list.
                val destination = ArrayList<MessageEntity>(cursor.count)
                // moveToNext moves on from the cursor's current position, so a fresh cursor starts
                // at its first row. The loop stops when it returns false after the last row, and
                // closing the cursor is left to the caller.
                while (cursor.moveToNext()) {
                    val _item: MessageEntity
                    val _tmpMessageId: Long
                    _tmpMessageId = cursor.getLong(messageIdIndex)
                    val _tmpPersonalityId: String
                    // personalityId and text are read without an isNull check, unlike the nullable
                    // columns below, since they go into non-null parameters.
                    _tmpPersonalityId = cursor.getString(personalityIdIndex)
                    val _tmpText: String
                    _tmpText = cursor.getString(textIndex)
                    val _tmpFileName: String?
                    if (cursor.isNull(fileNameIndex)) {
                        _tmpFileName = null
                    } else {
                        _tmpFileName = cursor.getString(fileNameIndex)
                    }
                    val _tmpIsAi: Boolean
                    val _tmp: Int
                    _tmp = cursor.getInt(isAiIndex)
                    // Booleans are stored as integers: 0 reads as false and any other value as
                    // true, so 1 and 2 both give true.
                    _tmpIsAi = _tmp != 0
                    val _tmpIsRead: Boolean
                    val _tmp_1: Int
                    _tmp_1 = cursor.getInt(isReadIndex)
                    _tmpIsRead = _tmp_1 != 0
                    val _tmpIsLoading: Boolean
                    val _tmp_2: Int
                    _tmp_2 = cursor.getInt(isLoadingIndex)
                    _tmpIsLoading = _tmp_2 != 0
                    val _tmpMessageType: MessageType
                    val _tmp_3: String
                    _tmp_3 = cursor.getString(messageTypeIndex)
                    // The type is stored as its name text. parseMessageType throws on an unknown
                    // name, which ends the loop and makes convertRows throw for the whole page.
                    _tmpMessageType = dao.parseMessageType(_tmp_3)
                    val _tmpError: String?
                    if (cursor.isNull(errorIndex)) {
                        _tmpError = null
                    } else {
                        _tmpError = cursor.getString(errorIndex)
                    }
                    val _tmpTimeStamp: Long
                    _tmpTimeStamp = cursor.getLong(timeStampIndex)
                    val _tmpFeedbackId: String?
                    if (cursor.isNull(feedbackIdIndex)) {
                        _tmpFeedbackId = null
                    } else {
                        _tmpFeedbackId = cursor.getString(feedbackIdIndex)
                    }
                    val _tmpProactivePayload: String?
                    if (cursor.isNull(proactivePayloadIndex)) {
                        _tmpProactivePayload = null
                    } else {
                        _tmpProactivePayload = cursor.getString(proactivePayloadIndex)
                    }
                    val _tmpRequestId: String?
                    if (cursor.isNull(requestIdIndex)) {
                        _tmpRequestId = null
                    } else {
                        _tmpRequestId = cursor.getString(requestIdIndex)
                    }
                    val _tmpDeleted: Boolean
                    val _tmp_4: Int
                    _tmp_4 = cursor.getInt(deletedIndex)
                    // The deleted flag is copied as read; messagesFor's query only returns rows
                    // with deleted=0, so its pages carry false here.
                    _tmpDeleted = _tmp_4 != 0
                    val _tmpIsFavorite: Boolean
                    val _tmp_5: Int
                    _tmp_5 = cursor.getInt(isFavoriteIndex)
                    _tmpIsFavorite = _tmp_5 != 0
                    val _tmpMaxPromptLength: Int?
                    if (cursor.isNull(maxPromptLengthIndex)) {
                        _tmpMaxPromptLength = null
                    } else {
                        _tmpMaxPromptLength = cursor.getInt(maxPromptLengthIndex)
                    }
                    val _tmpContentInjection: String?
                    if (cursor.isNull(contentInjectionIndex)) {
                        _tmpContentInjection = null
                    } else {
                        _tmpContentInjection = cursor.getString(contentInjectionIndex)
                    }
                    val _tmpWebSearchData: String?
                    if (cursor.isNull(webSearchDataIndex)) {
                        _tmpWebSearchData = null
                    } else {
                        _tmpWebSearchData = cursor.getString(webSearchDataIndex)
                    }
                    val _tmpWebViewData: String?
                    if (cursor.isNull(webViewDataIndex)) {
                        _tmpWebViewData = null
                    } else {
                        _tmpWebViewData = cursor.getString(webViewDataIndex)
                    }
                    // Arguments are positional and must follow MessageEntity's constructor order.
                    // Many are String? or Boolean, so swapping two of the same type would still
                    // compile and silently put values in the wrong fields.
                    _item = MessageEntity(_tmpMessageId,_tmpPersonalityId,_tmpText,_tmpFileName,_tmpIsAi,_tmpIsRead,_tmpIsLoading,_tmpMessageType,_tmpError,_tmpTimeStamp,_tmpFeedbackId,_tmpProactivePayload,_tmpRequestId,_tmpDeleted,_tmpIsFavorite,_tmpMaxPromptLength,_tmpContentInjection,_tmpWebSearchData,_tmpWebViewData)
                    destination.add(_item)
                }
                // An exhausted or empty cursor yields an empty list, not null.
                destination
            }
            // This branch is taken for messagesFor, which passes queryType 1. It repeats branch 0
            // line for line, so edits to the mapping belong in both.
            1 -> {
                val messageIdIndex = cursor.columnIndexOf("messageId")
                val personalityIdIndex = cursor.columnIndexOf("personalityId")
                val textIndex = cursor.columnIndexOf("text")
                val fileNameIndex = cursor.columnIndexOf("fileName")
                val isAiIndex = cursor.columnIndexOf("isAi")
                val isReadIndex = cursor.columnIndexOf("isRead")
                val isLoadingIndex = cursor.columnIndexOf("isLoading")
                val messageTypeIndex = cursor.columnIndexOf("messageType")
                val errorIndex = cursor.columnIndexOf("error")
                val timeStampIndex = cursor.columnIndexOf("timeStamp")
                val feedbackIdIndex = cursor.columnIndexOf("feedbackId")
                val proactivePayloadIndex = cursor.columnIndexOf("proactivePayload")
                val requestIdIndex = cursor.columnIndexOf("requestId")
                val deletedIndex = cursor.columnIndexOf("deleted")
                val isFavoriteIndex = cursor.columnIndexOf("isFavorite")
                val maxPromptLengthIndex = cursor.columnIndexOf("maxPromptLength")
                val contentInjectionIndex = cursor.columnIndexOf("contentInjection")
                val webSearchDataIndex = cursor.columnIndexOf("webSearchData")
                val webViewDataIndex = cursor.columnIndexOf("webViewData")
                val destination = ArrayList<MessageEntity>(cursor.count)
                // Each pass builds one fresh MessageEntity, so the list ends up with one entity
                // per row left in the cursor.
                while (cursor.moveToNext()) {
                    val _item: MessageEntity
                    val _tmpMessageId: Long
                    _tmpMessageId = cursor.getLong(messageIdIndex)
                    val _tmpPersonalityId: String
                    _tmpPersonalityId = cursor.getString(personalityIdIndex)
                    val _tmpText: String
                    _tmpText = cursor.getString(textIndex)
                    val _tmpFileName: String?
                    if (cursor.isNull(fileNameIndex)) {
                        _tmpFileName = null
                    } else {
                        _tmpFileName = cursor.getString(fileNameIndex)
                    }
                    val _tmpIsAi: Boolean
                    val _tmp: Int
                    _tmp = cursor.getInt(isAiIndex)
                    _tmpIsAi = _tmp != 0
                    val _tmpIsRead: Boolean
                    val _tmp_1: Int
                    _tmp_1 = cursor.getInt(isReadIndex)
                    _tmpIsRead = _tmp_1 != 0
                    val _tmpIsLoading: Boolean
                    val _tmp_2: Int
                    _tmp_2 = cursor.getInt(isLoadingIndex)
                    _tmpIsLoading = _tmp_2 != 0
                    val _tmpMessageType: MessageType
                    val _tmp_3: String
                    _tmp_3 = cursor.getString(messageTypeIndex)
                    // Decodes the stored name as in branch 0; an unknown type here makes
                    // convertRows throw for messagesFor's page rather than dropping the row.
                    _tmpMessageType = dao.parseMessageType(_tmp_3)
                    val _tmpError: String?
                    if (cursor.isNull(errorIndex)) {
                        _tmpError = null
                    } else {
                        _tmpError = cursor.getString(errorIndex)
                    }
                    val _tmpTimeStamp: Long
                    _tmpTimeStamp = cursor.getLong(timeStampIndex)
                    val _tmpFeedbackId: String?
                    if (cursor.isNull(feedbackIdIndex)) {
                        _tmpFeedbackId = null
                    } else {
                        _tmpFeedbackId = cursor.getString(feedbackIdIndex)
                    }
                    val _tmpProactivePayload: String?
                    if (cursor.isNull(proactivePayloadIndex)) {
                        _tmpProactivePayload = null
                    } else {
                        _tmpProactivePayload = cursor.getString(proactivePayloadIndex)
                    }
                    val _tmpRequestId: String?
                    if (cursor.isNull(requestIdIndex)) {
                        _tmpRequestId = null
                    } else {
                        _tmpRequestId = cursor.getString(requestIdIndex)
                    }
                    val _tmpDeleted: Boolean
                    val _tmp_4: Int
                    _tmp_4 = cursor.getInt(deletedIndex)
                    _tmpDeleted = _tmp_4 != 0
                    val _tmpIsFavorite: Boolean
                    val _tmp_5: Int
                    _tmp_5 = cursor.getInt(isFavoriteIndex)
                    _tmpIsFavorite = _tmp_5 != 0
                    val _tmpMaxPromptLength: Int?
                    if (cursor.isNull(maxPromptLengthIndex)) {
                        _tmpMaxPromptLength = null
                    } else {
                        _tmpMaxPromptLength = cursor.getInt(maxPromptLengthIndex)
                    }
                    val _tmpContentInjection: String?
                    if (cursor.isNull(contentInjectionIndex)) {
                        _tmpContentInjection = null
                    } else {
                        _tmpContentInjection = cursor.getString(contentInjectionIndex)
                    }
                    val _tmpWebSearchData: String?
                    if (cursor.isNull(webSearchDataIndex)) {
                        _tmpWebSearchData = null
                    } else {
                        _tmpWebSearchData = cursor.getString(webSearchDataIndex)
                    }
                    val _tmpWebViewData: String?
                    if (cursor.isNull(webViewDataIndex)) {
                        _tmpWebViewData = null
                    } else {
                        _tmpWebViewData = cursor.getString(webViewDataIndex)
                    }
                    // Same positional order as branch 0; a field added to MessageEntity needs a
                    // new column read and a new argument in each branch.
                    _item = MessageEntity(_tmpMessageId,_tmpPersonalityId,_tmpText,_tmpFileName,_tmpIsAi,_tmpIsRead,_tmpIsLoading,_tmpMessageType,_tmpError,_tmpTimeStamp,_tmpFeedbackId,_tmpProactivePayload,_tmpRequestId,_tmpDeleted,_tmpIsFavorite,_tmpMaxPromptLength,_tmpContentInjection,_tmpWebSearchData,_tmpWebViewData)
                    destination.add(_item)
                }
                destination
            }
            else -> {
                val messageIdIndex = cursor.columnIndexOf("messageId")
                val personalityIdIndex = cursor.columnIndexOf("personalityId")
                val textIndex = cursor.columnIndexOf("text")
                val fileNameIndex = cursor.columnIndexOf("fileName")
                val isAiIndex = cursor.columnIndexOf("isAi")
                val isReadIndex = cursor.columnIndexOf("isRead")
                val isLoadingIndex = cursor.columnIndexOf("isLoading")
                val messageTypeIndex = cursor.columnIndexOf("messageType")
                val errorIndex = cursor.columnIndexOf("error")
                val timeStampIndex = cursor.columnIndexOf("timeStamp")
                val feedbackIdIndex = cursor.columnIndexOf("feedbackId")
                val proactivePayloadIndex = cursor.columnIndexOf("proactivePayload")
                val requestIdIndex = cursor.columnIndexOf("requestId")
                val deletedIndex = cursor.columnIndexOf("deleted")
                val isFavoriteIndex = cursor.columnIndexOf("isFavorite")
                val maxPromptLengthIndex = cursor.columnIndexOf("maxPromptLength")
                val contentInjectionIndex = cursor.columnIndexOf("contentInjection")
                val webSearchDataIndex = cursor.columnIndexOf("webSearchData")
                val webViewDataIndex = cursor.columnIndexOf("webViewData")
                val destination = ArrayList<MessageEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val _item: MessageEntity
                    val _tmpMessageId: Long
                    _tmpMessageId = cursor.getLong(messageIdIndex)
                    val _tmpPersonalityId: String
                    _tmpPersonalityId = cursor.getString(personalityIdIndex)
                    val _tmpText: String
                    _tmpText = cursor.getString(textIndex)
                    val _tmpFileName: String?
                    if (cursor.isNull(fileNameIndex)) {
                        _tmpFileName = null
                    } else {
                        _tmpFileName = cursor.getString(fileNameIndex)
                    }
                    val _tmpIsAi: Boolean
                    val _tmp: Int
                    _tmp = cursor.getInt(isAiIndex)
                    _tmpIsAi = _tmp != 0
                    val _tmpIsRead: Boolean
                    val _tmp_1: Int
                    _tmp_1 = cursor.getInt(isReadIndex)
                    _tmpIsRead = _tmp_1 != 0
                    val _tmpIsLoading: Boolean
                    val _tmp_2: Int
                    _tmp_2 = cursor.getInt(isLoadingIndex)
                    _tmpIsLoading = _tmp_2 != 0
                    val _tmpMessageType: MessageType
                    val _tmp_3: String
                    _tmp_3 = cursor.getString(messageTypeIndex)
                    _tmpMessageType = dao.parseMessageType(_tmp_3)
                    val _tmpError: String?
                    if (cursor.isNull(errorIndex)) {
                        _tmpError = null
                    } else {
                        _tmpError = cursor.getString(errorIndex)
                    }
                    val _tmpTimeStamp: Long
                    _tmpTimeStamp = cursor.getLong(timeStampIndex)
                    val _tmpFeedbackId: String?
                    if (cursor.isNull(feedbackIdIndex)) {
                        _tmpFeedbackId = null
                    } else {
                        _tmpFeedbackId = cursor.getString(feedbackIdIndex)
                    }
                    val _tmpProactivePayload: String?
                    if (cursor.isNull(proactivePayloadIndex)) {
                        _tmpProactivePayload = null
                    } else {
                        _tmpProactivePayload = cursor.getString(proactivePayloadIndex)
                    }
                    val _tmpRequestId: String?
                    if (cursor.isNull(requestIdIndex)) {
                        _tmpRequestId = null
                    } else {
                        _tmpRequestId = cursor.getString(requestIdIndex)
                    }
                    val _tmpDeleted: Boolean
                    val _tmp_4: Int
                    _tmp_4 = cursor.getInt(deletedIndex)
                    _tmpDeleted = _tmp_4 != 0
                    val _tmpIsFavorite: Boolean
                    val _tmp_5: Int
                    _tmp_5 = cursor.getInt(isFavoriteIndex)
                    _tmpIsFavorite = _tmp_5 != 0
                    val _tmpMaxPromptLength: Int?
                    if (cursor.isNull(maxPromptLengthIndex)) {
                        _tmpMaxPromptLength = null
                    } else {
                        _tmpMaxPromptLength = cursor.getInt(maxPromptLengthIndex)
                    }
                    val _tmpContentInjection: String?
                    if (cursor.isNull(contentInjectionIndex)) {
                        _tmpContentInjection = null
                    } else {
                        _tmpContentInjection = cursor.getString(contentInjectionIndex)
                    }
                    val _tmpWebSearchData: String?
                    if (cursor.isNull(webSearchDataIndex)) {
                        _tmpWebSearchData = null
                    } else {
                        _tmpWebSearchData = cursor.getString(webSearchDataIndex)
                    }
                    val _tmpWebViewData: String?
                    if (cursor.isNull(webViewDataIndex)) {
                        _tmpWebViewData = null
                    } else {
                        _tmpWebViewData = cursor.getString(webViewDataIndex)
                    }
                    // Entities are added in cursor order, so the list keeps whatever ordering the
                    // source query set.
                    _item = MessageEntity(_tmpMessageId,_tmpPersonalityId,_tmpText,_tmpFileName,_tmpIsAi,_tmpIsRead,_tmpIsLoading,_tmpMessageType,_tmpError,_tmpTimeStamp,_tmpFeedbackId,_tmpProactivePayload,_tmpRequestId,_tmpDeleted,_tmpIsFavorite,_tmpMaxPromptLength,_tmpContentInjection,_tmpWebSearchData,_tmpWebViewData)
                    destination.add(_item)
                }
                // The built list is the branch's value, and so the return value of convertRows.
                destination
            }
        }
    }
}
