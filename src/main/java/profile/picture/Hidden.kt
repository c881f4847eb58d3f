package profile.picture

/**
 * Represents a hidden profile picture.
 */
data class Hidden(val name: String) : PictureItem(
    2132018019,
    2132018018,
    null,
    true,
)
