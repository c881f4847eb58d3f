/*
 * Describes a file chat message that always reports MessageType.File, whatever fileType or
 * isImported hold.
 */
package chat.message

/**
 * fileType defaults to "PDF" and isImported to false; fileName stays on this class, while
 * timestamp, AI and favorite flags reach ChatModel from containerData.
 */
data class File(
    val id: Long,
    val fileName: String,
    val fileType: String = "PDF",
    val isImported: Boolean = false,
    val text: String,
    val personalityId: String,
    override val time: Long,
    val requestId: String?,
    val containerData: MessageContainerData,
    override val capabilities: MessageCapabilities
) : ChatModel(id, MessageType.File, text, personalityId, time, containerData.timestamp, containerData.isAi, containerData.isFavorite, requestId)
