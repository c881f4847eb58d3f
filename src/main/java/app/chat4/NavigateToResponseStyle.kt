/*
 * Navigation event carrying the personality id that the response-style route receives.
 */
package app.chat4

data class NavigateToResponseStyle(
    val personalityId: String,
) : NavigationEvent()
