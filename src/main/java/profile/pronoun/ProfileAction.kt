package profile.pronoun

/**
 * What the user did on the pronoun step.
 */
sealed class ProfileAction

/** The step opened; loads the profile to show its pronouns. */
data object LoadProfile : ProfileAction()
