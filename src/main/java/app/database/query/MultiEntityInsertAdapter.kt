package app.database.query

import M4.y_2
import app.message.MessageDao
import app.message.MessageEntity

/** Insert adapter for the `personalities` table (kind 0) and the `messages` table (kind 1). */
class MultiEntityInsertAdapter private constructor(
    database: y_2,
    val kind: Int,
    val source: Any,
) : M4.k_2<Any>(database, 0) {

    /**
     * Kind 0 selects the personalities SQL and binding; this constructor is the only way to get
     * it.
     */
    constructor(database: y_2, source: PersonalityDao) : this(database, 0, source)

    /**
     * Kind 1 selects the messages SQL; any kind other than 0 falls through to the messages
     * branches.
     */
    constructor(database: y_2, source: MessageDao) : this(database, 1, source)

    /**
     * Column order in each statement must match the bind indexes used in e: personalities binds
     * 1..13, messages binds 1..19.
     */
    override fun b(): String = when (kind) {
        // INSERT OR REPLACE means a row with an existing personalityId is overwritten, not
        // rejected.
        0 -> "INSERT OR REPLACE INTO `personalities` (`personalityId`,`name`,`description`,`thumbnail`,`tag`,`tagDescription`,`welcomeMessage`,`order`,`show`,`iceBreakers`,`pronouns`,`backgroundURL`,`responseStyles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `messages` (`messageId`,`personalityId`,`text`,`fileName`,`isAi`,`isRead`,`isLoading`,`messageType`,`error`,`timeStamp`,`feedbackId`,`proactivePayload`,`requestId`,`deleted`,`isFavorite`,`maxPromptLength`,`contentInjection`,`webSearchData`,`webViewData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Binds one entity into the statement for the current kind; entity must be a PersonalityEntity
     * for kind 0 and a MessageEntity otherwise, or the cast throws.
     */
    override    fun e(statement: V4.k_2, entity: Any) {
        when (kind) {
            0 -> {
                val entity = (entity as PersonalityEntity)
                statement.n(1, entity.personalityId)
                statement.n(2, entity.name)
                statement.n(3, entity.description)
                statement.n(4, entity.thumbnail)
                statement.n(5, entity.tag)
                statement.n(6, entity.tagDescription)
                // Nullable columns are bound as SQL NULL with a0 rather than as an empty string.
                val _tmpWelcomeMessage: String? = entity.welcomeMessage
                if (_tmpWelcomeMessage == null) {
                    statement.a0(7)
                } else {
                    statement.n(7, _tmpWelcomeMessage)
                }
                statement.F(8, entity.order.toLong())
                // Booleans are stored as 1 or 0.
                val _tmp: Int = if (entity.show) 1 else 0
                statement.F(9, _tmp.toLong())
                // Ice breakers are flattened into one string joined by "|", for example ["Hi",
                // "Hello"] becomes "Hi|Hello"; an empty list stores an empty string, and items
                // containing "|" cannot be split back apart.
                val _tmpIceBreakers: String = entity.iceBreakers.joinToString(separator = "|")
                statement.n(10, _tmpIceBreakers)
                val _tmpPronouns: String? = entity.pronouns
                if (_tmpPronouns == null) {
                    statement.a0(11)
                } else {
                    statement.n(11, _tmpPronouns)
                }
                val _tmpBackgroundUrl: String? = entity.backgroundUrl
                if (_tmpBackgroundUrl == null) {
                    statement.a0(12)
                } else {
                    statement.n(12, _tmpBackgroundUrl)
                }
                val _tmpResponseStyles: String? = entity.responseStyles
                if (_tmpResponseStyles == null) {
                    statement.a0(13)
                } else {
                    statement.n(13, _tmpResponseStyles)
                }
            }
            else -> {
                entity as MessageEntity
                // Passed as given; a value of 0 becomes NULL through nullif in the SQL, so the
                // database assigns the id.
                statement.F(1, entity.messageId)
                statement.n(2, entity.personalityId)
                statement.n(3, entity.text)
                val _tmpFileName: String? = entity.fileName
                if (_tmpFileName == null) {
                    statement.a0(4)
                } else {
                    statement.n(4, _tmpFileName)
                }
                val _tmp: Int = if (entity.isAi) 1 else 0
                statement.F(5, _tmp.toLong())
                val _tmp_1: Int = if (entity.isRead) 1 else 0
                statement.F(6, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isLoading) 1 else 0
                statement.F(7, _tmp_2.toLong())
                // Message type is stored by its constant name
                val _tmp_3: String = when (entity.messageType.ordinal) {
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
                statement.n(8, _tmp_3)
                val _tmpError: String? = entity.error
                if (_tmpError == null) {
                    statement.a0(9)
                } else {
                    statement.n(9, _tmpError)
                }
                // Stored as a plain long with no conversion.
                statement.F(10, entity.timeStamp)
                val _tmpFeedbackId: String? = entity.feedbackId
                if (_tmpFeedbackId == null) {
                    statement.a0(11)
                } else {
                    statement.n(11, _tmpFeedbackId)
                }
                val _tmpProactivePayload: String? = entity.proactivePayload
                if (_tmpProactivePayload == null) {
                    statement.a0(12)
                } else {
                    statement.n(12, _tmpProactivePayload)
                }
                val _tmpRequestId: String? = entity.requestId
                if (_tmpRequestId == null) {
                    statement.a0(13)
                } else {
                    statement.n(13, _tmpRequestId)
                }
                val _tmp_4: Int = if (entity.deleted) 1 else 0
                statement.F(14, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.isFavorite) 1 else 0
                statement.F(15, _tmp_5.toLong())
                val _tmpMaxPromptLength: Int? = entity.maxPromptLength
                if (_tmpMaxPromptLength == null) {
                    statement.a0(16)
                } else {
                    statement.F(16, _tmpMaxPromptLength.toLong())
                }
                val _tmpContentInjection: String? = entity.contentInjection
                if (_tmpContentInjection == null) {
                    statement.a0(17)
                } else {
                    statement.n(17, _tmpContentInjection)
                }
                val _tmpWebSearchData: String? = entity.webSearchData
                if (_tmpWebSearchData == null) {
                    statement.a0(18)
                } else {
                    statement.n(18, _tmpWebSearchData)
                }
                val _tmpWebViewData: String? = entity.webViewData
                if (_tmpWebViewData == null) {
                    statement.a0(19)
                } else {
                    statement.n(19, _tmpWebViewData)
                }
            }
        }
    }
}
