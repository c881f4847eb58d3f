package app.chat.init

/**
 * Asks to leave the chats screen.
 */
data object GoBack : ChatAction()
