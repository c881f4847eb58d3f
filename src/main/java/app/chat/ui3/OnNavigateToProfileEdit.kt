package app.chat.ui3

/**
 * Effect requesting navigation to profile editing; isLannoTor defaults to true.
 */
data class OnNavigateToProfileEdit(
    val personalityId: String,
    val isLannoTor: Boolean = true
): PersonalityProfileEffect()
