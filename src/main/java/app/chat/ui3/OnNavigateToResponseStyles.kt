/*
 * Effect asking the screen to open response styles for one personality.
 */
package app.chat.ui3

data class OnNavigateToResponseStyles(
    val personalityId: String,
    ) : PersonalityProfileEffect()
