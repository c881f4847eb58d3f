package app.favorites

/** Asks a user who is not a full user to sign up before using favorites. */
data object ShowUserSessionEvent : NavigationEvent()
