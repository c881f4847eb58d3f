package app.chat.detail

/**
 * Actions the Stream chat detail screen sends to StreamChatDetailViewModel.handleAction.
 */
sealed class ActionEvent2
