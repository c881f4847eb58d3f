/*
 * Forwards a username to the view model's availability check, called from its debounced username
 * flow.
 */
package app.profile.username

class CheckUsernameAvailabilityContinuation(
    private val viewModel: ProfileUsernameViewModel,
) {

    suspend operator fun invoke(username: String) {
        viewModel.checkUsernameAvailability(username)
    }
}
