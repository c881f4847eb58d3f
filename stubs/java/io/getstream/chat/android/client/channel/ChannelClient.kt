// Stand-in for Stream Chat's ChannelClient (not served by any registry): one channel's operations,
// run against the ChatClient's in-memory chat service, and its events.
package io.getstream.chat.android.client.channel

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatEventListener
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.CidEvent
import io.getstream.chat.android.client.utils.observable.Disposable
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.PollConfig
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.UploadedFile
import io.getstream.result.call.Call
import java.io.File

class ChannelClient internal constructor(
    val channelType: String,
    val channelId: String,
    private val client: ChatClient,
) {
    val cid: String get() = "$channelType:$channelId"

    private val service get() = client.service

    fun create(memberIds: List<String>, extraData: Map<String, Any>): Call<Channel> =
        client.createChannel(channelType, channelId, memberIds, extraData)

    /** The channel with its members and latest [messageLimit] messages. */
    fun query(messageLimit: Int = 30): Call<Channel> = client.call { me ->
        service.channel(cid, me.id).let { it.copy(messages = service.messages(cid, messageLimit)) }
    }

    fun updatePartial(set: Map<String, Any> = emptyMap(), unset: List<String> = emptyList()): Call<Channel> =
        client.call { me -> service.updateChannelPartial(cid, me.id, set, unset) }

    /** Sends [message]; a retry of a message the service already stored returns the stored one. */
    fun sendMessage(message: Message, isRetrying: Boolean = false): Call<Message> = client.call { me ->
        val stored = if (isRetrying && message.id.isNotEmpty()) runCatching { service.getMessage(message.id) }.getOrNull() else null
        stored ?: service.sendMessage(cid, me, message)
    }

    fun getMessage(messageId: String): Call<Message> = client.getMessage(messageId)

    fun updateMessage(message: Message): Call<Message> = client.updateMessage(message)

    fun deleteMessage(messageId: String, hard: Boolean = false): Call<Message> = client.deleteMessage(messageId, hard)

    fun sendReaction(reaction: Reaction, enforceUnique: Boolean = false): Call<Reaction> =
        client.sendReaction(reaction, enforceUnique)

    fun deleteReaction(messageId: String, reactionType: String): Call<Message> =
        client.deleteReaction(messageId, reactionType)

    /** Creates the poll and sends the message that carries it. */
    fun sendPoll(pollConfig: PollConfig): Call<Message> = client.call { me ->
        val poll = service.createPoll(me, pollConfig)
        service.sendMessage(cid, me, Message(text = poll.name, poll = poll))
    }

    fun addMembers(memberIds: List<String>): Call<Channel> = client.call { me -> service.addMembers(cid, me.id, memberIds) }

    fun removeMembers(memberIds: List<String>): Call<Channel> = client.call { me -> service.removeMembers(cid, me.id, memberIds) }

    fun markRead(): Call<Unit> = client.call { me -> service.markRead(cid, me.id) }

    fun mute(): Call<Unit> = client.call { me -> service.setMuted(cid, me.id, true) }

    fun unmute(): Call<Unit> = client.call { me -> service.setMuted(cid, me.id, false) }

    fun hide(): Call<Unit> = client.call { me -> service.setHidden(cid, me.id, true) }

    fun show(): Call<Unit> = client.call { me -> service.setHidden(cid, me.id, false) }

    fun delete(): Call<Channel> = client.call { me -> service.deleteChannel(cid, me.id) }

    fun sendFile(file: File): Call<UploadedFile> = client.call { service.uploadFile(cid, file) }

    /** Hands [listener] the channel's events while the client has a user connected, until it is disposed. */
    fun subscribe(listener: ChatEventListener<ChatEvent>): Disposable = service.subscribe { event ->
        if (event is CidEvent && event.cid == cid && client.getCurrentUser() != null) listener.onEvent(event)
    }
}

/** Subscribes to the channel's events of type [T]. */
inline fun <reified T : ChatEvent> ChannelClient.subscribeFor(listener: ChatEventListener<T>): Disposable =
    subscribe { event -> if (event is T) listener.onEvent(event) }
