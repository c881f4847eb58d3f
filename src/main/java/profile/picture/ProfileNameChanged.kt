package profile.picture

/**
 * The Google account photo URL arrived from a sign-in and becomes the profile picture.
 */
data class ProfileNameChanged(val url: String?) : ProfileAction()
