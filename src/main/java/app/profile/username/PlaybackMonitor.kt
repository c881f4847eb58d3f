/*
 * Loads the stored username into the state of the username step.
 */
package app.profile.username

import user.profile.UserProfile

/**
 * Takes the stored username into the screen; it counts as checked, so saving it again sends
 * nothing.
 */
class PlaybackMonitor(private val viewModel: ProfileUsernameViewModel) {
    operator fun invoke(profile: UserProfile?) {
        // A null profile or a null username returns early and changes nothing.
        val username = profile?.username ?: return
        viewModel.lastCheckedUsername = username
        viewModel.updateState { it.copy(username = username) }
    }
}
