package app.chat.init

/**
 * Opens the new-chat route.
 */
data object NewChatEvent : StateListener()
