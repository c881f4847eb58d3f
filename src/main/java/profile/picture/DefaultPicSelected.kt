package profile.picture

/**
 * Asks for a silent Google sign-in to fetch the account photo.
 */
data object DefaultPicSelected : PicEvent()
