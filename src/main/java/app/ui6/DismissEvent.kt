package app.ui6

/**
 * Event asking to close the screen.
 */
data object DismissEvent : GroupChatBase()
