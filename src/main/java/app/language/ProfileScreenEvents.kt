package app.language

/** Loading the shown profile failed; the screen is left. */
data object RetryEvent : AbstractViewState()

/** The user shares the profile: the username is copied and a hint is shown. */
data object ShareProfileEvent : AbstractViewState()
