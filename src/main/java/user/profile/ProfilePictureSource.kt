package user.profile

/**
 * Where the user's pictures live: the account photo and the generated avatar; either may be
 * missing.
 */
data class ProfilePictureSource(
    val photoUrl: String?,
    val avatarUrl: String?,
)
