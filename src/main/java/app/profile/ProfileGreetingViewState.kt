/*
 * Screen state carrying only the display name to greet.
 */
package app.profile

import app.challenges.ScreenMarker

data class ProfileGreetingViewState (val displayName: String): ScreenMarker
