package app.chat.ui3

/**
 * Sign-up was tapped.
 */
data object OnSignupClicked : ItemEvent()
