package app.chat.detail

/**
 * ChatSettingsCallback sends this ActionEvent2 with source "title" or "avatar".
 */
data class OnChatSettingsOpen(val source: String) : ActionEvent2()
