package app.chat.ui3

/**
 * Favorites was tapped.
 */
data object OnFavoritesClicked : ItemEvent()
