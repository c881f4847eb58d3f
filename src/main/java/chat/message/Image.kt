/*
 * Describes an image chat message typed MessageType.Image.
 */
package chat.message

/**
 * isImported defaults to false and never changes the type; fileName stays here, and timestamp, AI
 * and favorite flags come from containerData.
 */
data class Image(
    val id: Long,
    val fileName: String,
    val isImported: Boolean = false,
    val text: String,
    val personalityId: String,
    override val time: Long,
    val requestId: String?,
    val containerData: MessageContainerData,
    override val capabilities: MessageCapabilities
) : ChatModel(id, MessageType.Image, text, personalityId, time, containerData.timestamp, containerData.isAi, containerData.isFavorite, requestId)
