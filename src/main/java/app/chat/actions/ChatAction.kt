package app.chat.actions

/**
 * Message-edit actions sent to ChatViewModel.dispatch.
 */
sealed class ChatAction
