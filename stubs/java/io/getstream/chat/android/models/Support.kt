// Stand-in for smaller Stream Chat models (Command, Config, Device, DraftMessage, LinkPreview, PushMessage,
// UploadedFile, AppSettings and the model transformers; not served by any registry).
package io.getstream.chat.android.models

import java.util.Date

/** A slash command a channel offers, e.g. "giphy". */
data class Command(
    val name: String,
    val description: String = "",
    val args: String = "",
    val set: String = "",
)

/** Per-channel-type feature switches. */
data class Config(
    val typingEventsEnabled: Boolean = true,
    val readEventsEnabled: Boolean = true,
    val reactionsEnabled: Boolean = true,
    val repliesEnabled: Boolean = true,
    val uploadsEnabled: Boolean = true,
    val urlEnrichmentEnabled: Boolean = true,
    val pollsEnabled: Boolean = true,
    val maxMessageLength: Int = 5000,
    val commands: List<Command> = emptyList(),
)

/** A push-notification device registered for the connected user. */
data class Device(
    val token: String,
    val pushProvider: String,
    val providerName: String? = null,
)

/** A message being written but not sent yet. */
data class DraftMessage(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val parentId: String? = null,
    val attachments: List<Attachment> = emptyList(),
    val createdAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

/** A link found in a message text and the attachment built from its page. */
data class LinkPreview(
    val originUrl: String,
    val attachment: Attachment,
)

/** What a chat push notification carries. */
data class PushMessage(
    val channelId: String,
    val messageId: String,
    val channelType: String,
    val extraData: Map<String, Any> = emptyMap(),
)

/** Where an uploaded file ended up. */
data class UploadedFile(
    val file: String,
    val thumbUrl: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

/** Application-wide settings the chat service reports. */
data class AppSettings(
    val name: String = "",
    val fileUploadAllowedExtensions: List<String> = emptyList(),
    val imageUploadAllowedExtensions: List<String> = emptyList(),
    val sizeLimitInBytes: Long? = null,
)

fun interface ChannelTransformer {
    fun transform(channel: Channel): Channel
}

fun interface MessageTransformer {
    fun transform(message: Message): Message
}

fun interface UserTransformer {
    fun transform(user: User): User
}
