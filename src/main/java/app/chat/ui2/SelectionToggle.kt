package app.chat.ui2

import contacts.Candidate

class SelectionToggle(
    private val user: Candidate,
    private val mode: Int,
) : Function1<NewGroupViewState, NewGroupViewState> {
    // Mode 0 removes the user from the selection, any other mode adds it.
    override fun invoke(it: NewGroupViewState): NewGroupViewState =
        when (mode) {
            // Removing an id that is absent leaves the list unchanged; adding one already present
            // would duplicate it, so callers check membership first.
            0 -> it.copy(selectedUsers = it.selectedUsers - user.id)
            else -> it.copy(selectedUsers = it.selectedUsers + user.id)
        }
}
