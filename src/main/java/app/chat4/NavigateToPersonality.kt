package app.chat4

/**
 * Opening a personality profile; isLannoTor is forwarded unchanged to the route.
 */
data class NavigateToPersonality(
    val personalityId: String,
    val isLannoTor: Boolean,
) : NavigationEvent()
