package profile.picture

/**
 * The picker opened and asks for the picture types of the user.
 */
data object PicSelectionRequested : ProfileAction()
