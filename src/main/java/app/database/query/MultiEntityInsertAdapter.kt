/*
 * Builds and binds the INSERT OR REPLACE statement for either personalities or messages, with the
 * table chosen once by the constructor that receives the matching DAO. Room's
 * EntityInsertionAdapter calls createQuery to prepare the statement and bind to fill it for each
 * entity. PersonalityDao keeps one as insertAdapter for its insert calls, and DaoCallable drives a
 * message DAO's insertAdapter through acquire, bind, executeInsert and release. The SQL column
 * lists and the bind indexes form one contract. The message columns also line up with the names
 * DaoCallable reads back.
 */
package app.database.query

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.message.MessageDao
import app.message.MessageEntity

/** Insert adapter for the `personalities` table (kind 0) and the `messages` table (kind 1). */
class MultiEntityInsertAdapter private constructor(
    database: RoomDatabase,
    val kind: Int,
    val source: Any,
) : EntityInsertionAdapter<Any>(database) {

    /**
     * Kind 0 targets personalities. Because the primary constructor is private, kind can only be 0
     * or 1, each tied to its DAO type.
     */
    constructor(database: RoomDatabase, source: PersonalityDao) : this(database, 0, source)

    /**
     * Kind 1 targets messages; createQuery and bind treat every kind other than 0 as messages.
     */
    constructor(database: RoomDatabase, source: MessageDao) : this(database, 1, source)

    /**
     * Column order in each statement must match the bind indexes used in bind: personalities binds
     * 1..13, messages binds 1..19.
     */
    override fun createQuery(): String = when (kind) {
        // With OR REPLACE, a row that conflicts on a unique or primary key is replaced rather than
        // causing an error, so adding a personality twice rewrites it.
        0 -> "INSERT OR REPLACE INTO `personalities` (`personalityId`,`name`,`description`,`thumbnail`,`tag`,`tagDescription`,`welcomeMessage`,`order`,`show`,`iceBreakers`,`pronouns`,`backgroundURL`,`responseStyles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `messages` (`messageId`,`personalityId`,`text`,`fileName`,`isAi`,`isRead`,`isLoading`,`messageType`,`error`,`timeStamp`,`feedbackId`,`proactivePayload`,`requestId`,`deleted`,`isFavorite`,`maxPromptLength`,`contentInjection`,`webSearchData`,`webViewData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * entity must match kind: a PersonalityEntity for kind 0 and a MessageEntity otherwise. A
     * mismatch makes the cast throw ClassCastException before anything is bound.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val entity = (entity as PersonalityEntity)
                // Bind indexes are 1-based and follow the column list in createQuery, so index 1
                // is personalityId and 13 is responseStyles.
                statement.bindString(1, entity.personalityId)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.description)
                statement.bindString(4, entity.thumbnail)
                statement.bindString(5, entity.tag)
                statement.bindString(6, entity.tagDescription)
                // Nullable columns are bound as SQL NULL with bindNull rather than as an empty string.
                val _tmpWelcomeMessage: String? = entity.welcomeMessage
                if (_tmpWelcomeMessage == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpWelcomeMessage)
                }
                statement.bindLong(8, entity.order.toLong())
                // show is written as 1 or 0, the value that observeShownPersonalities filters on
                // with show=1.
                val _tmp: Int = if (entity.show) 1 else 0
                statement.bindLong(9, _tmp.toLong())
                // The list is flattened into one string, so listOf("Hi", "Ask me") is stored as
                // "Hi|Ask me".
                val _tmpIceBreakers: String = entity.iceBreakers.joinToString(separator = "|")
                statement.bindString(10, _tmpIceBreakers)
                val _tmpPronouns: String? = entity.pronouns
                if (_tmpPronouns == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmpPronouns)
                }
                val _tmpBackgroundUrl: String? = entity.backgroundURL
                if (_tmpBackgroundUrl == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpBackgroundUrl)
                }
                val _tmpResponseStyles: String? = entity.responseStyles
                if (_tmpResponseStyles == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpResponseStyles)
                }
            }
            else -> {
                entity as MessageEntity
                // A messageId of 0 reaches the SQL as nullif(0, 0), which is NULL, so the row is
                // inserted with a NULL key. Any other id is written as given and replaces an
                // existing row with that key.
                statement.bindLong(1, entity.messageId)
                statement.bindString(2, entity.personalityId)
                statement.bindString(3, entity.text)
                val _tmpFileName: String? = entity.fileName
                if (_tmpFileName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpFileName)
                }
                val _tmp: Int = if (entity.isAi) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                val _tmp_1: Int = if (entity.isRead) 1 else 0
                statement.bindLong(6, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isLoading) 1 else 0
                statement.bindLong(7, _tmp_2.toLong())
                // Message type is stored by its constant name
                val _tmp_3: String = when (entity.messageType.ordinal) {
                    // The name is picked by ordinal; for example, ordinal 3 writes "Image".
                    // Reordering the enum constants changes which name each value gets. An ordinal
                    // of 8 or more throws NoWhenBranchMatchedException, which aborts the insert.
                    0 -> "Text"
                    1 -> "AudioRecord"
                    2 -> "AudioImport"
                    3 -> "Image"
                    4 -> "File"
                    5 -> "Math"
                    6 -> "Proactive"
                    7 -> "Ad"
                    else -> throw NoWhenBranchMatchedException()
                }
                statement.bindString(8, _tmp_3)
                val _tmpError: String? = entity.error
                if (_tmpError == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpError)
                }
                // timeStamp is bound as the same Long, with no unit conversion here.
                statement.bindLong(10, entity.timeStamp)
                val _tmpFeedbackId: String? = entity.feedbackId
                if (_tmpFeedbackId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmpFeedbackId)
                }
                val _tmpProactivePayload: String? = entity.proactivePayload
                if (_tmpProactivePayload == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpProactivePayload)
                }
                val _tmpRequestId: String? = entity.requestId
                if (_tmpRequestId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpRequestId)
                }
                // deleted and isFavorite are stored as 1 or 0, like the other Boolean fields.
                val _tmp_4: Int = if (entity.deleted) 1 else 0
                statement.bindLong(14, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.isFavorite) 1 else 0
                statement.bindLong(15, _tmp_5.toLong())
                val _tmpMaxPromptLength: Int? = entity.maxPromptLength
                if (_tmpMaxPromptLength == null) {
                    statement.bindNull(16)
                } else {
                    // A null limit binds SQL NULL, while a value is widened to Long, so
                    // DaoCallable can read back null separately from 0.
                    statement.bindLong(16, _tmpMaxPromptLength.toLong())
                }
                val _tmpContentInjection: String? = entity.contentInjection
                if (_tmpContentInjection == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmpContentInjection)
                }
                val _tmpWebSearchData: String? = entity.webSearchData
                if (_tmpWebSearchData == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmpWebSearchData)
                }
                val _tmpWebViewData: String? = entity.webViewData
                if (_tmpWebViewData == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmpWebViewData)
                }
            }
        }
    }
}
