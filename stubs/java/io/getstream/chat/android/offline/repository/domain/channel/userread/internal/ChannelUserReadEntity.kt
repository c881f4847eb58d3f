// Stand-in for Stream Chat's offline ChannelUserReadEntity (not served by any registry): a member's read
// state as stored, with the user kept as an id.
package io.getstream.chat.android.offline.repository.domain.channel.userread.internal

import java.util.Date

data class ChannelUserReadEntity(
    val userId: String,
    val lastReceivedEventDate: Date,
    val unreadMessages: Int,
    val lastRead: Date,
    val lastReadMessageId: String?,
)
