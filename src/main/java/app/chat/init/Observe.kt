package app.chat.init

/**
 * Starts following the settings and the connected client.
 */
data object Observe : ChatAction()
