package app.favorites

/** A user action on the favorites screen, handled by FavoritesViewModel.handleAction. */
abstract class ChatEvent
