package app.wizard2

/**
 * What the user did on the intents step.
 */
sealed class DefaultStorage

/** The step opened; loads the intents and the profile. */
data object YearKey : DefaultStorage()
