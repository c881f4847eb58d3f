// Stand-in for Stream Chat's Channel model (not served by any registry): only the members this app uses.
package io.getstream.chat.android.models

import java.util.Date

data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val image: String = "",
    val createdBy: User = User(),
    val members: List<Member> = emptyList(),
    val memberCount: Int = 0,
    val messages: List<Message> = emptyList(),
    val read: List<ChannelUserRead> = emptyList(),
    val membership: Member? = null,
    val ownCapabilities: Set<String> = emptySet(),
    val frozen: Boolean = false,
    val hidden: Boolean? = null,
    val unreadCount: Int = 0,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val deletedAt: Date? = null,
    val lastMessageAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
) {
    /** "type:id", the channel's key. */
    val cid: String get() = if (type.isEmpty() || id.isEmpty()) "" else "$type:$id"

    class Builder {
        private var channel = Channel()

        fun withType(type: String): Builder = apply { channel = channel.copy(type = type) }
        fun withId(id: String): Builder = apply { channel = channel.copy(id = id) }
        fun withName(name: String): Builder = apply { channel = channel.copy(name = name) }
        fun withImage(image: String): Builder = apply { channel = channel.copy(image = image) }
        fun withMembers(members: List<Member>): Builder =
            apply { channel = channel.copy(members = members, memberCount = members.size) }
        fun withExtraData(extraData: Map<String, Any>): Builder = apply { channel = channel.copy(extraData = extraData) }
        fun build(): Channel = channel
    }
}

/** Read state of one member in a channel. */
data class ChannelUserRead(
    val user: User,
    val lastReceivedEventDate: Date = Date(0),
    val unreadMessages: Int = 0,
    val lastRead: Date = Date(0),
    val lastReadMessageId: String? = null,
)

/** A channel's own fields, without members and messages. */
data class ChannelData(
    val id: String,
    val type: String,
    val name: String = "",
    val image: String = "",
    val createdBy: User = User(),
    val frozen: Boolean = false,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val deletedAt: Date? = null,
    val memberCount: Int = 0,
    val extraData: Map<String, Any> = emptyMap(),
    val ownCapabilities: Set<String> = emptySet(),
    val membership: Member? = null,
) {
    val cid: String get() = "$type:$id"
}

fun Channel.toChannelData(): ChannelData = ChannelData(
    id = id, type = type, name = name, image = image, createdBy = createdBy, frozen = frozen,
    createdAt = createdAt, updatedAt = updatedAt, deletedAt = deletedAt, memberCount = memberCount,
    extraData = extraData, ownCapabilities = ownCapabilities, membership = membership,
)

/**
 * Takes the channel fields carried by an event ([that]); the capabilities and membership, which
 * events do not carry, stay this data's own unless this data has none.
 */
fun ChannelData.mergeFromEvent(that: ChannelData): ChannelData = that.copy(
    ownCapabilities = ownCapabilities.ifEmpty { that.ownCapabilities },
    membership = membership ?: that.membership,
)
