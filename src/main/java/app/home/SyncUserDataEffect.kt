package app.home

/**
 * Sent once notifications have been allowed; the push token and the notifications property follow.
 */
data object SyncUserDataEffect : ViewEvent()
