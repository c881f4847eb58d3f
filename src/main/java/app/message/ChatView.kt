package app.message

/**
 * Every field except isLannoTor is nullable, so the view can be built from partial chat data.
 */
data class ChatView(
    val chatId: String?,
    val text: String?,
    val name: String?,
    val thumbnail: String?,
    val iconResourceId: Int?,
    val timeStamp: Long?,
    val isRead: Boolean?,
    val proactivePayload: String?,
    val isLannoTor: Boolean
)
