/*
 * Describes a math chat message that carries both the answer text and the originating query.
 */
package chat.message

/**
 * Only text reaches ChatModel as the message body; query stays on this class.
 */
data class Math(
    val id: Long,
    val text: String,
    val personalityId: String,
    override val time: Long,
    val query: String,
    val requestId: String?,
    val containerData: MessageContainerData,
    override val capabilities: MessageCapabilities
) : ChatModel(id, MessageType.Math, text, personalityId, time, containerData.timestamp, containerData.isAi, containerData.isFavorite, requestId)
