package app.chat.ui3

/**
 * The screen is shown again; session and personality are reloaded.
 */
data object OnResume : ItemEvent()
