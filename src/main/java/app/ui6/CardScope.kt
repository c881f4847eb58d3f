package app.ui6

/**
 * Event asking to open the new group screen.
 */
data object CardScope : GroupChatBase()
