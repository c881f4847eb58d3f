package chat.ui

/**
 * Actions the math tool chat screen sends to MathToolDetailViewModel.onAction.
 */
abstract class ChatMessageLists
