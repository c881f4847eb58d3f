// Stand-in for Stream Chat's offline MemberEntity (not served by any registry): a channel member as
// stored, with the user kept as an id.
package io.getstream.chat.android.offline.repository.domain.channel.member.internal

import java.util.Date

data class MemberEntity(
    val userId: String,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val isInvited: Boolean = false,
    val inviteAcceptedAt: Date? = null,
    val inviteRejectedAt: Date? = null,
    val shadowBanned: Boolean = false,
    val banned: Boolean = false,
    val channelRole: String? = null,
    val isNotificationsMuted: Boolean? = null,
    val status: String? = null,
    val banExpires: Date? = null,
    val pinnedAt: Date? = null,
    val archivedAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
)
