package profile.picture

/**
 * One choice of the profile picture picker: its title and subtitle strings, an optional extra
 * line and whether it can be picked.
 */
sealed class PictureItem(
    val titleRes: Int,
    val subtitleRes: Int,
    val extraRes: Int?,
    val isEnabled: Boolean,
)
