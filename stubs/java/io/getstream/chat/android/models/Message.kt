// Stand-in for Stream Chat's Message model (not served by any registry): only the members this app uses.
package io.getstream.chat.android.models

import java.util.Date

data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val type: String = "",
    val user: User = User(),
    val attachments: List<Attachment> = emptyList(),
    val mentionedUsers: List<User> = emptyList(),
    val parentId: String? = null,
    val showInChannel: Boolean = false,
    val command: String? = null,
    val replyTo: Message? = null,
    val replyMessageId: String? = null,
    val ownReactions: List<Reaction> = emptyList(),
    val latestReactions: List<Reaction> = emptyList(),
    val reactionCounts: Map<String, Int> = emptyMap(),
    val replyCount: Int = 0,
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
    val createdAt: Date? = null,
    val createdLocallyAt: Date? = null,
    val updatedAt: Date? = null,
    val updatedLocallyAt: Date? = null,
    val deletedAt: Date? = null,
    val pinned: Boolean = false,
    val pinnedAt: Date? = null,
    val silent: Boolean = false,
    val skipPushNotification: Boolean = false,
    val skipEnrichUrl: Boolean = false,
    val poll: Poll? = null,
    val extraData: Map<String, Any> = emptyMap(),
)
