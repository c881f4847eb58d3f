/*
 * Describes an audio chat message whose base type depends on how the audio arrived.
 */
package chat.message

/**
 * isImported picks MessageType.AudioImport when true and AudioRecord when false; timestamp, AI and
 * favorite flags come from containerData.
 */
data class Audio(
    val id: Long,
    val isImported: Boolean,
    val text: String,
    val personalityId: String,
    override val time: Long,
    val requestId: String?,
    val containerData: MessageContainerData,
    override val capabilities: MessageCapabilities
): ChatModel(id, if (isImported) MessageType.AudioImport else MessageType.AudioRecord, text, personalityId, time, containerData.timestamp, containerData.isAi, containerData.isFavorite, requestId)
