/*
 * Shared shape of the chat list's messages; the constructor fields are fixed here, and subclasses
 * supply time and capabilities.
 */
package chat.message

/** Kind of a chat message; the same enum the message store uses. */
typealias MessageType = app.message.MessageType

/**
 * Base of every message shown in the chat list. Subclasses pass their id, kind, text, personality,
 * time and container flags up; [sortOrder] is the message time used to order the list.
 */
sealed class ChatModel(
    val messageId: Long,
    val type: MessageType,
    val content: String,
    val personality: String,
    val sortOrder: Long,
    val timestamp: String,
    val isAi: Boolean,
    val isFavorite: Boolean,
    val request: String?,
) {
    /**
     * Each subclass provides its own value for time and capabilities.
     */
    abstract val time: Long
    abstract val capabilities: MessageCapabilities
}

/** What the user may do with a message (copy, share, favorite, ...), by capability name. */
data class MessageCapabilities(val names: Set<String>) {
    /**
     * Exact, case-sensitive lookup in the set; an empty set answers false for every name.
     */
    fun has(name: String): Boolean = name in names
}
