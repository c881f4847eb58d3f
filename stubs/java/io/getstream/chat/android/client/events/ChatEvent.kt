// Stand-in for Stream Chat's client events (not served by any registry): only the event the app listens for.
package io.getstream.chat.android.client.events

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.util.Date

sealed class ChatEvent {
    abstract val type: String
    abstract val createdAt: Date
    abstract val rawCreatedAt: String?
}

/** An event of one channel. */
sealed class CidEvent : ChatEvent() {
    abstract val cid: String
    abstract val channelType: String
    abstract val channelId: String
}

/** A message was sent to the channel (type "message.new"). */
data class NewMessageEvent(
    override val type: String,
    override val createdAt: Date,
    override val rawCreatedAt: String?,
    val user: User,
    override val cid: String,
    override val channelType: String,
    override val channelId: String,
    val message: Message,
) : CidEvent()
