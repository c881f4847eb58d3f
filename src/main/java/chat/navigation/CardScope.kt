package chat.navigation

/** Navigation and one-off effects the chat menu screen asks for. */
sealed class CardScope

/** What the user does on the chat menu screen (option taps, avatar taps, link requests). */
sealed class AttachmentMediaUtils
