// Stand-in for Stream Chat's wire DTOs (not served by any registry): the JSON shapes the chat service
// sends, for the responses this app names. Only fields the in-memory models carry.
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/** A DTO with free-form fields beside its declared ones. */
interface ExtraDataDto {
    val extraData: Map<String, Any>
}

@JsonClass(generateAdapter = true)
data class DownstreamUserDto(
    val id: String,
    val name: String? = null,
    val image: String? = null,
    val role: String = "user",
    val online: Boolean = false,
    @Json(name = "created_at") val createdAt: Date? = null,
    @Json(name = "last_active") val lastActive: Date? = null,
    override val extraData: Map<String, Any> = emptyMap(),
) : ExtraDataDto

@JsonClass(generateAdapter = true)
data class DownstreamMemberDto(
    val user: DownstreamUserDto,
    @Json(name = "created_at") val createdAt: Date? = null,
    @Json(name = "updated_at") val updatedAt: Date? = null,
    val invited: Boolean? = null,
    @Json(name = "shadow_banned") val shadowBanned: Boolean = false,
    val banned: Boolean = false,
    @Json(name = "channel_role") val channelRole: String? = null,
    @Json(name = "notifications_muted") val notificationsMuted: Boolean? = null,
    override val extraData: Map<String, Any> = emptyMap(),
) : ExtraDataDto

data class DownstreamReactionDto(
    @Json(name = "message_id") val messageId: String,
    val type: String,
    val score: Int = 1,
    val user: DownstreamUserDto? = null,
    @Json(name = "user_id") val userId: String,
    @Json(name = "created_at") val createdAt: Date? = null,
    override val extraData: Map<String, Any> = emptyMap(),
) : ExtraDataDto

data class DownstreamOptionDto(val id: String, val text: String)

data class DownstreamVoteDto(
    val id: String,
    @Json(name = "poll_id") val pollId: String,
    @Json(name = "option_id") val optionId: String,
    @Json(name = "created_at") val createdAt: Date,
    @Json(name = "updated_at") val updatedAt: Date,
    val user: DownstreamUserDto? = null,
)

data class DownstreamPollDto(
    val id: String,
    val name: String,
    val description: String = "",
    val options: List<DownstreamOptionDto> = emptyList(),
    @Json(name = "voting_visibility") val votingVisibility: String? = null,
    @Json(name = "enforce_unique_vote") val enforceUniqueVote: Boolean = true,
    @Json(name = "max_votes_allowed") val maxVotesAllowed: Int? = null,
    @Json(name = "vote_counts_by_option") val voteCountsByOption: Map<String, Int> = emptyMap(),
    @Json(name = "latest_votes_by_option") val latestVotesByOption: Map<String, List<DownstreamVoteDto>> = emptyMap(),
    @Json(name = "own_votes") val ownVotes: List<DownstreamVoteDto> = emptyList(),
    @Json(name = "is_closed") val isClosed: Boolean = false,
    @Json(name = "created_at") val createdAt: Date,
    @Json(name = "updated_at") val updatedAt: Date,
)

data class DownstreamMessageDto(
    val id: String,
    val cid: String,
    val text: String,
    val type: String,
    val user: DownstreamUserDto,
    @Json(name = "parent_id") val parentId: String? = null,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "own_reactions") val ownReactions: List<DownstreamReactionDto> = emptyList(),
    @Json(name = "latest_reactions") val latestReactions: List<DownstreamReactionDto> = emptyList(),
    @Json(name = "reaction_counts") val reactionCounts: Map<String, Int> = emptyMap(),
    @Json(name = "created_at") val createdAt: Date,
    @Json(name = "updated_at") val updatedAt: Date,
    @Json(name = "deleted_at") val deletedAt: Date? = null,
    val pinned: Boolean = false,
    val poll: DownstreamPollDto? = null,
    override val extraData: Map<String, Any> = emptyMap(),
) : ExtraDataDto

data class DownstreamChannelDto(
    val id: String,
    val type: String,
    val cid: String,
    val name: String? = null,
    val image: String? = null,
    val frozen: Boolean = false,
    @Json(name = "member_count") val memberCount: Int = 0,
    @Json(name = "created_by") val createdBy: DownstreamUserDto? = null,
    @Json(name = "created_at") val createdAt: Date? = null,
    @Json(name = "updated_at") val updatedAt: Date? = null,
    @Json(name = "last_message_at") val lastMessageAt: Date? = null,
    @Json(name = "own_capabilities") val ownCapabilities: List<String> = emptyList(),
    override val extraData: Map<String, Any> = emptyMap(),
) : ExtraDataDto

data class DownstreamChannelUserRead(
    val user: DownstreamUserDto,
    @Json(name = "last_read") val lastRead: Date,
    @Json(name = "unread_messages") val unreadMessages: Int,
    @Json(name = "last_read_message_id") val lastReadMessageId: String? = null,
)
