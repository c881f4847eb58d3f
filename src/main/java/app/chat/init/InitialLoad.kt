package app.chat.init

/**
 * Decides, once, whether to open a chat or start a new one.
 */
data object InitialLoad : ChatAction()
