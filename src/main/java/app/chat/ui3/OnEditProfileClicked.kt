package app.chat.ui3

/**
 * Edit profile was tapped.
 */
data object OnEditProfileClicked : ItemEvent()
