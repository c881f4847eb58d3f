package app.chat.actions

/**
 * Cancels the edit in progress.
 */
data object ClearEditAction : ChatAction()
