package app.message.shared

/**
 * Data shown for a shared message; isAI separates assistant messages from user messages.
 */
data class SharedMessageUiModel(
    val isAI: Boolean,
    val name: String,
    val message: String,
    val messageId: String
)
