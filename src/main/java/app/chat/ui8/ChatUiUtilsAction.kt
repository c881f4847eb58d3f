package app.chat.ui8

/**
 * Base of the actions of an assistant's profile screen (app.profile.ui.ProfileViewModel.handleAction).
 */
abstract class ChatUiUtils
