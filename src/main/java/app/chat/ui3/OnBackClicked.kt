package app.chat.ui3

/**
 * Back was pressed.
 */
data object OnBackClicked : ItemEvent()
