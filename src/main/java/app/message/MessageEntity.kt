/*
 * Read-only record of one chat message: its id, owning personality id, text, status flags and
 * timestamp, plus nullable extras such as error, feedback and web data.
 */
package app.message

data class MessageEntity(
    val messageId: Long,
    val personalityId: String,
    val text: String,
    val fileName: String?,
    val isAi: Boolean,
    val isRead: Boolean,
    val isLoading: Boolean,
    val messageType: MessageType,
    val error: String?,
    val timeStamp: Long,
    val feedbackId: String?,
    val proactivePayload: String?,
    val requestId: String?,
    val deleted: Boolean,
    val isFavorite: Boolean,
    val maxPromptLength: Int?,
    val contentInjection: String?,
    val webSearchData: String?,
    val webViewData: String?
)
