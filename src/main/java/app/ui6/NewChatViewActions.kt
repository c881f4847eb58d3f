package app.ui6

/**
 * Actions the new-chat screen sends to its view model (OnCreate, OnQueryChanged, SelectChannel,
 * OnSendMessage).
 */
sealed class NewChatViewActions
