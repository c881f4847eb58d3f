package profile.userdescription

/**
 * What the user did on the self-description step.
 */
sealed class ProfileUserDescriptionViewActions

/** The step opened; resets the shared wizard button. */
data object ResetAction : ProfileUserDescriptionViewActions()
