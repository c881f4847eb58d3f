package profile.picture

/**
 * One choice of the profile picture picker: its title and subtitle strings, an optional icon and
 * whether it can be picked.
 */
sealed class PictureItem(
    val titleRes: Int,
    val subtitleRes: Int,
    val iconRes: Int?,
    val isEnabled: Boolean,
)
