/*
 * Resets the username check status through a state reducer whenever the typed username changes.
 */
package app.profile.username

/**
 * A changed username is no longer checked: the status goes back to idle until the check runs.
 */
class ChatViewModel4(private val viewModel: ProfileUsernameViewModel) {
    operator fun invoke(username: String) {
        viewModel.updateState(UsernameStateReducer(viewModel, 1))
    }
}
