/*
 * Wraps an ad as a chat message with empty base text, always flagged AI-sent and never favorite.
 */
package chat.message

data class Ad(
    val id: Long,
    val requestId: String?,
    override val time: Long,
    val personalityId: String,
    val containerData: MessageContainerData,
    override val capabilities: MessageCapabilities
): ChatModel(id, MessageType.Ad, "", personalityId, time, containerData.timestamp, true, false, requestId)
