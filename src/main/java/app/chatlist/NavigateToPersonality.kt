/*
 * Event telling the UI to open a personality, marked when LannoTor.
 */
package app.chatlist

data class NavigateToPersonality(
    val personalityId: String,
    val isLannoTor: Boolean,
) : PageState()
