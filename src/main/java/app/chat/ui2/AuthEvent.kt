package app.chat.ui2

/**
 * Actions the new-group screen sends to NewGroupViewModel.submitIntent.
 */
sealed class AuthEvent
