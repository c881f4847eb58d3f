package app.profile.privacy

/**
 * What the user did on the privacy step.
 */
sealed class ProfileAction

/** The step opened; loads the profile to show its current visibility. */
data object LoadProfile : ProfileAction()
