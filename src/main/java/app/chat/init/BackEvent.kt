package app.chat.init

/**
 * Navigates back.
 */
data object BackEvent : StateListener()
