package profile.picture

/**
 * The picture choice is saved; the wizard moves on.
 */
data object HiddenPicSelected : PicEvent()
