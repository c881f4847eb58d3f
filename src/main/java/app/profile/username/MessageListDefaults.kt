package app.profile.username

/**
 * What the user did on the username step.
 */
sealed class MessageListDefaults

/** The step opened; loads the profile and starts checking the typed username. */
data object DateField : MessageListDefaults()
