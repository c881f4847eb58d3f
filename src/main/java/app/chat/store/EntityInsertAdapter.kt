/*
 * Writes chat rows into one of four tables chosen by kind: 0 for messages, 1 for attachments, 2
 * for reactions, and any other value for draft messages. b returns the insert query for the kind,
 * and e fills that query's placeholders from a single entity, so both must see the same kind and
 * the same column order. e uses the shared converters to turn lists, maps and moderation objects
 * into JSON and dates into timestamps. Each nullable field is checked first and, when it is null,
 * goes through an a0 call at its position.
 */
package app.chat.store

import cg.Clock
import com.squareup.moshi.JsonAdapter
import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl
import lo.SyncStatusConverter
import ro.AttachmentInnerEntity
import vo.ReactionEntity

// Адаптер вставки записей чата в базу данных; запрос и привязка значений выбираются по kind
class EntityInsertAdapter(
    val converters: ContentBuilder,
    database: ChatDatabase_Impl,
    val kind: Int
) : M4.k_2(database, 0) {

    /**
     * Each query lists its columns in the order in which e fills the positions, counting from 1.
     * The column counts are 44 for messages, 23 for attachments, 12 for reactions and 9 for
     * drafts, and e fills exactly that many positions for each kind.
     */
    override fun b(): String {
        return when (kind) {
            // Messages use INSERT OR IGNORE. In SQLite, a row that clashes with an existing key is
            // skipped and the stored message stays as it was, so re-inserting a known message
            // never overwrites it.
            0 -> "INSERT OR IGNORE INTO `stream_chat_message` (`id`,`cid`,`userId`,`text`,`html`,`type`,`syncStatus`,`replyCount`,`deletedReplyCount`,`createdAt`,`createdLocallyAt`,`updatedAt`,`updatedLocallyAt`,`deletedAt`,`remoteMentionedUserIds`,`mentionedUsersId`,`reactionCounts`,`reactionScores`,`reactionGroups`,`parentId`,`command`,`shadowed`,`i18n`,`showInChannel`,`silent`,`extraData`,`replyToId`,`pinned`,`pinnedAt`,`pinExpires`,`pinnedByUserId`,`threadParticipantsIds`,`skipPushNotification`,`skipEnrichUrl`,`moderationDetails`,`moderation`,`messageTextUpdatedAt`,`pollId`,`restrictedVisibility`,`channel_infocid`,`channel_infoid`,`channel_infotype`,`channel_infomemberCount`,`channel_infoname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // The other three kinds use INSERT OR REPLACE. In SQLite this deletes the clashing row
            // and writes the new one, so the latest attachment, reaction or draft wins.
            1 -> "INSERT OR REPLACE INTO `attachment_inner_entity` (`id`,`messageId`,`authorName`,`titleLink`,`authorLink`,`thumbUrl`,`imageUrl`,`assetUrl`,`ogUrl`,`mimeType`,`fileSize`,`title`,`text`,`type`,`image`,`name`,`fallback`,`uploadFilePath`,`originalHeight`,`originalWidth`,`extraData`,`statusCode`,`errorMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            2 -> "INSERT OR REPLACE INTO `stream_chat_reaction` (`messageId`,`userId`,`type`,`score`,`createdAt`,`createdLocallyAt`,`updatedAt`,`deletedAt`,`enforceUnique`,`extraData`,`syncStatus`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `stream_chat_draft_message_entity` (`id`,`cid`,`text`,`parentId`,`mentionedUsersIds`,`silent`,`showInChannel`,`replyMessageId`,`extraData`) VALUES (?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * Casts value to the entity class of the current kind, so passing an entity of another kind
     * throws ClassCastException. Positions follow the column order in b, which means adding or
     * moving a column requires changing both b and this method.
     */
    override fun e(statement: V4.k_2, value: Any?) {
        when (kind) {
            0 -> {
                val message = value as MessageEntity
                // id, cid, userId, text, html and type are written without a null check. Every
                // later nullable field is tested first so that a null value takes the a0 call at
                // its position instead.
                statement.n(1, message.id)
                statement.n(2, message.cid)
                statement.n(3, message.userId)
                statement.n(4, message.text)
                statement.n(5, message.html)
                statement.n(6, message.type)
                val syncStatusConverter = converters.syncStatusConverter
                // Sync status is stored as the Int from SyncStatusConverter.syncStatusToInt
                // widened to Long, which is the same form the reaction branch writes at position
                // 11.
                statement.F(7, SyncStatusConverter.syncStatusToInt(message.syncStatus).toLong())
                statement.F(8, message.replyCount.toLong())
                statement.F(9, message.deletedReplyCount.toLong())
                // Each date goes through Clock.toTimestamp. A null result, for example a message
                // with no deletedAt, sends that position to a0 rather than F.
                val createdAt = cg.Clock.toTimestamp(message.createdAt)
                if (createdAt == null) statement.a0(10) else statement.F(10, createdAt)
                val createdLocallyAt = cg.Clock.toTimestamp(message.createdLocallyAt)
                if (createdLocallyAt == null) statement.a0(11) else statement.F(11, createdLocallyAt)
                val updatedAt = cg.Clock.toTimestamp(message.updatedAt)
                if (updatedAt == null) statement.a0(12) else statement.F(12, updatedAt)
                val updatedLocallyAt = cg.Clock.toTimestamp(message.updatedLocallyAt)
                if (updatedLocallyAt == null) statement.a0(13) else statement.F(13, updatedLocallyAt)
                val deletedAt = cg.Clock.toTimestamp(message.deletedAt)
                if (deletedAt == null) statement.a0(14) else statement.F(14, deletedAt)
                val listConverter = converters.listConverter
                // The list adapter serves four columns: remoteMentionedUserIds at 15,
                // mentionedUsersId at 16, threadParticipantsIds at 32 and restrictedVisibility at
                // 39. A null JSON result from it sends the position to a0.
                val remoteMentionedJson = (listConverter.adapter as JsonAdapter<Any>).toJson(message.remoteMentionedUserIds)
                if (remoteMentionedJson == null) statement.a0(15) else statement.n(15, remoteMentionedJson)
                val mentionedJson = (listConverter.adapter as JsonAdapter<Any>).toJson(message.mentionedUsersId)
                if (mentionedJson == null) statement.a0(16) else statement.n(16, mentionedJson)
                val mapConverter = converters.mapConverter
                // Reaction counts and scores share the number-map adapter. reactionGroups at 19
                // and extraData at 26 go through extraDataConverter.mapToJson instead.
                val reactionCountsJson = (mapConverter.numberMapAdapter as JsonAdapter<Any>).toJson(message.reactionCounts)
                if (reactionCountsJson == null) statement.a0(17) else statement.n(17, reactionCountsJson)
                val reactionScoresJson = (mapConverter.numberMapAdapter as JsonAdapter<Any>).toJson(message.reactionScores)
                if (reactionScoresJson == null) statement.a0(18) else statement.n(18, reactionScoresJson)
                val reactionGroupsJson = converters.extraDataConverter.mapToJson(message.reactionGroups)
                if (reactionGroupsJson == null) statement.a0(19) else statement.n(19, reactionGroupsJson)
                val parentId = message.parentId
                if (parentId == null) statement.a0(20) else statement.n(20, parentId)
                val command = message.command
                if (command == null) statement.a0(21) else statement.n(21, command)
                // Booleans are stored as 1 for true and 0 for false. The same mapping covers
                // showInChannel, silent, pinned, skipPushNotification and skipEnrichUrl.
                statement.F(22, if (message.shadowed) 1L else 0L)
                // The i18n map uses the string-map adapter rather than the number-map adapter used
                // for reaction counts and scores.
                val i18nJson = (mapConverter.stringMapAdapter as JsonAdapter<Any>).toJson(message.i18n)
                if (i18nJson == null) statement.a0(23) else statement.n(23, i18nJson)
                statement.F(24, if (message.showInChannel) 1L else 0L)
                statement.F(25, if (message.silent) 1L else 0L)
                val extraDataJson = converters.extraDataConverter.mapToJson(message.extraData)
                if (extraDataJson == null) statement.a0(26) else statement.n(26, extraDataJson)
                val replyToId = message.replyToId
                if (replyToId == null) statement.a0(27) else statement.n(27, replyToId)
                statement.F(28, if (message.pinned) 1L else 0L)
                val pinnedAt = cg.Clock.toTimestamp(message.pinnedAt)
                if (pinnedAt == null) statement.a0(29) else statement.F(29, pinnedAt)
                val pinExpires = cg.Clock.toTimestamp(message.pinExpires)
                if (pinExpires == null) statement.a0(30) else statement.F(30, pinExpires)
                val pinnedByUserId = message.pinnedByUserId
                if (pinnedByUserId == null) statement.a0(31) else statement.n(31, pinnedByUserId)
                val threadParticipantsJson = (converters.listConverter.adapter as JsonAdapter<Any>).toJson(message.threadParticipantsIds)
                if (threadParticipantsJson == null) statement.a0(32) else statement.n(32, threadParticipantsJson)
                statement.F(33, if (message.skipPushNotification) 1L else 0L)
                statement.F(34, if (message.skipEnrichUrl) 1L else 0L)
                val moderationDetailsEntity = message.moderationDetails
                val moderationDetailsEntityConverter = converters.moderationDetailsConverter
                // The moderationDetails adapter is only called for a non-null entity. A missing
                // value yields null JSON, and position 35 goes to a0 without the adapter being
                // touched.
                val moderationDetailsJson = if (moderationDetailsEntity != null) {
                    moderationDetailsEntityConverter.adapter.toJson(moderationDetailsEntity)
                } else {
                    null
                }
                if (moderationDetailsJson == null) statement.a0(35) else statement.n(35, moderationDetailsJson)
                val moderationEntity = message.moderation
                val moderationEntityConverter = converters.moderationConverter
                // The moderation field follows the same rule: with no moderation entity the
                // adapter is skipped and position 36 goes to a0.
                val moderationJson = if (moderationEntity != null) {
                    moderationEntityConverter.adapter.toJson(moderationEntity)
                } else {
                    null
                }
                if (moderationJson == null) statement.a0(36) else statement.n(36, moderationJson)
                val messageTextUpdatedAt = Clock.toTimestamp(message.messageTextUpdatedAt)
                if (messageTextUpdatedAt == null) statement.a0(37) else statement.F(37, messageTextUpdatedAt)
                val pollId = message.pollId
                if (pollId == null) statement.a0(38) else statement.n(38, pollId)
                val restrictedVisibilityJson = (converters.listConverter.adapter as JsonAdapter<Any>).toJson(message.restrictedVisibility)
                if (restrictedVisibilityJson == null) statement.a0(39) else statement.n(39, restrictedVisibilityJson)
                val channelInfo = message.channelInfo
                // Positions 40 to 44 hold the embedded channel info, and each of its fields is
                // checked on its own. For example, a channel info with cid set but name null fills
                // position 40 through n and sends position 44 to a0.
                if (channelInfo != null) {
                    val channelCid = channelInfo.cid
                    if (channelCid == null) statement.a0(40) else statement.n(40, channelCid)
                    val channelId = channelInfo.id
                    if (channelId == null) statement.a0(41) else statement.n(41, channelId)
                    val channelType = channelInfo.type
                    if (channelType == null) statement.a0(42) else statement.n(42, channelType)

                    val memberCount = channelInfo.memberCount

                    // memberCount is nullable and is widened to Long only when present.
                    if (memberCount == null) statement.a0(43) else statement.F(43, memberCount.toLong())
                    val channelName = channelInfo.name
                    if (channelName == null) statement.a0(44) else statement.n(44, channelName)
                } else {
                    // With no channel info, all five embedded positions go to a0, so none of them
                    // is left without a value.
                    statement.a0(40)
                    statement.a0(41)
                    statement.a0(42)
                    statement.a0(43)
                    statement.a0(44)
                }
            }

            1 -> {
                val attachment = value as AttachmentInnerEntity
                // id and messageId are written without a null check. The text fields from 3 to 18
                // are all nullable and are checked one by one.
                statement.n(1, attachment.id)
                statement.n(2, attachment.messageId)
                val authorName = attachment.authorName
                if (authorName == null) statement.a0(3) else statement.n(3, authorName)
                val titleLink = attachment.titleLink
                if (titleLink == null) statement.a0(4) else statement.n(4, titleLink)
                val authorLink = attachment.authorLink
                if (authorLink == null) statement.a0(5) else statement.n(5, authorLink)
                val thumbUrl = attachment.thumbUrl
                if (thumbUrl == null) statement.a0(6) else statement.n(6, thumbUrl)
                val imageUrl = attachment.imageUrl
                if (imageUrl == null) statement.a0(7) else statement.n(7, imageUrl)
                val assetUrl = attachment.assetUrl
                if (assetUrl == null) statement.a0(8) else statement.n(8, assetUrl)
                val ogUrl = attachment.ogUrl
                if (ogUrl == null) statement.a0(9) else statement.n(9, ogUrl)
                val mimeType = attachment.mimeType
                if (mimeType == null) statement.a0(10) else statement.n(10, mimeType)
                // fileSize is always written as a number, so a zero size is stored as 0 rather
                // than as a missing value.
                statement.F(11, attachment.fileSize.toLong())
                val title = attachment.title
                if (title == null) statement.a0(12) else statement.n(12, title)
                val text = attachment.text
                if (text == null) statement.a0(13) else statement.n(13, text)
                val type = attachment.type
                if (type == null) statement.a0(14) else statement.n(14, type)
                val image = attachment.image
                if (image == null) statement.a0(15) else statement.n(15, image)
                val name = attachment.name
                if (name == null) statement.a0(16) else statement.n(16, name)
                val fallback = attachment.fallback
                if (fallback == null) statement.a0(17) else statement.n(17, fallback)
                val uploadFilePath = attachment.uploadFilePath
                if (uploadFilePath == null) statement.a0(18) else statement.n(18, uploadFilePath)

                val originalHeight = attachment.originalHeight
                // originalHeight and originalWidth are nullable and are widened to Long only when
                // present.
                if (originalHeight == null) statement.a0(19) else statement.F(19, originalHeight.toLong())

                val originalWidth = attachment.originalWidth
                if (originalWidth == null) statement.a0(20) else statement.F(20, originalWidth.toLong())
                val extraDataJson = converters.extraDataConverter.mapToJson(attachment.extraData)
                if (extraDataJson == null) statement.a0(21) else statement.n(21, extraDataJson)

                val uploadState = attachment.uploadState
                // The upload state fills two columns: statusCode at 22 and errorMessage at 23.
                // With no upload state both go to a0. With one, 22 always gets the code, while 23
                // still goes to a0 when errorMessage is null.
                if (uploadState != null) {
                    statement.F(22, uploadState.statusCode.toLong())

                    val errorMessage = uploadState.errorMessage
                    if (errorMessage == null) statement.a0(23) else statement.n(23, errorMessage)
                } else {
                    statement.a0(22)
                    statement.a0(23)
                }
            }

            2 -> {
                val reaction = value as ReactionEntity
                // messageId, userId and type take the first three positions without a null check,
                // and score is widened to Long.
                statement.n(1, reaction.messageId)
                statement.n(2, reaction.userId)
                statement.n(3, reaction.type)
                statement.F(4, reaction.score.toLong())

                val dateConverter = converters.dateConverter

                // Positions 5 to 8 follow the same date rule as the message branch: a null
                // timestamp goes to a0.
                val createdAt = Clock.toTimestamp(reaction.createdAt)
                if (createdAt == null) statement.a0(5) else statement.F(5, createdAt)
                val createdLocallyAt = Clock.toTimestamp(reaction.createdLocallyAt)
                if (createdLocallyAt == null) statement.a0(6) else statement.F(6, createdLocallyAt)
                val updatedAt = Clock.toTimestamp(reaction.updatedAt)
                if (updatedAt == null) statement.a0(7) else statement.F(7, updatedAt)
                val deletedAt = Clock.toTimestamp(reaction.deletedAt)
                if (deletedAt == null) statement.a0(8) else statement.F(8, deletedAt)

                // enforceUnique is stored as 1 or 0.
                statement.F(9, if (reaction.enforceUnique) 1L else 0L)
                val extraDataJson = converters.extraDataConverter.mapToJson(reaction.extraData)
                if (extraDataJson == null) statement.a0(10) else statement.n(10, extraDataJson)
                statement.F(11, SyncStatusConverter.syncStatusToInt(reaction.syncStatus).toLong())
                // id is written last because the reaction query lists `id` as its final column,
                // unlike the other three queries, which start with it.
                statement.F(12, reaction.id.toLong())
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, so kind 3 and kind -1 both write
                // drafts. id, cid and text are written without a null check.
                val draft = value as DraftMessageEntity
                statement.n(1, draft.id)
                statement.n(2, draft.cid)
                statement.n(3, draft.text)
                val parentId = draft.parentId
                if (parentId == null) statement.a0(4) else statement.n(4, parentId)
                // mentionedUsersIds uses the same list adapter as the message mention columns.
                val mentionedJson = (converters.listConverter.adapter as JsonAdapter<Any>).toJson(draft.mentionedUsersIds)
                if (mentionedJson == null) statement.a0(5) else statement.n(5, mentionedJson)
                // silent and showInChannel are stored as 1 or 0.
                statement.F(6, if (draft.silent) 1L else 0L)
                statement.F(7, if (draft.showInChannel) 1L else 0L)
                val replyMessageId = draft.replyMessageId
                if (replyMessageId == null) statement.a0(8) else statement.n(8, replyMessageId)
                val extraDataJson = converters.extraDataConverter.mapToJson(draft.extraData)
                if (extraDataJson == null) statement.a0(9) else statement.n(9, extraDataJson)
            }
        }
    }
}
