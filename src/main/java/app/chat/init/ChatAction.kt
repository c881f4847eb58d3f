package app.chat.init

/**
 * Actions the chats screen sends to ChatViewModel.handleAction.
 */
sealed class ChatAction
