/*
 * Describes a text chat message holding both the reply text and its query.
 */
package chat.message

/**
 * ChatModel receives only text, typed MessageType.Text; timestamp, AI and favorite flags come from
 * containerData.
 */
data class Text(
    val id: Long,
    val text: String,
    val requestId: String?,
    override val time: Long,
    val personalityId: String,
    val query: String,
    val containerData: MessageContainerData,
    override val capabilities: MessageCapabilities,
) : ChatModel(id, MessageType.Text, text, personalityId, time, containerData.timestamp, containerData.isAi, containerData.isFavorite, requestId)
