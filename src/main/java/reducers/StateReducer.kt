/*
 * Acts as a state transform chosen by kind.
 */
package reducers

import app.screen.session.AddFriendsViewState

/**
 * Loading and submitting flags of the add friends state: kind 19 starts a search, 21 and 22 start
 * and end adding the selected members.
 */
class StateReducer(private val kind: Int) : (AddFriendsViewState) -> AddFriendsViewState {
    override fun invoke(state: AddFriendsViewState): AddFriendsViewState = when (kind) {
        19 -> state.copy(isLoading = true)
        // Every kind other than 19 and 21, not only 22, clears isSubmitting. Kind 19 leaves
        // isSubmitting as it was.
        21 -> state.copy(isSubmitting = true)
        else -> state.copy(isSubmitting = false)
    }
}
