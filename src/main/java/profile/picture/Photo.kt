package profile.picture

/**
 * Represents the user's own profile photo.
 *
 * @property url URL of the photo.
 */
data class Photo(val url: String, val enabled: Boolean = true) : PictureItem(
    2132018024,
    2132018021,
    2132018023,
    enabled,
)
