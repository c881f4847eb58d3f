/*
 * Describes a proactive chat message typed MessageType.Proactive.
 */
package chat.message

/**
 * The proactive ArrayList stays on this class and is not passed to ChatModel; being mutable,
 * changing it also changes equality and hashCode.
 */
data class Proactive(
    val id: Long,
    val text: String,
    val personalityId: String,
    override val time: Long,
    val requestId: String?,
    val containerData: MessageContainerData,
    override val capabilities: MessageCapabilities,
    val proactive: ArrayList<String>
) : ChatModel(id, MessageType.Proactive, text, personalityId, time, containerData.timestamp, containerData.isAi, containerData.isFavorite, requestId)
