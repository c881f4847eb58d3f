package app.screen.session

class ItemListUpdater(
    val owner: ScreenViewModel,
    val kind: Int,
) : (AddFriendsViewState) -> AddFriendsViewState {
    /**
     * Both branches copy the owner's current schoolmates into the given state; kind does not change the
     * result.
     */
    override fun invoke(state: AddFriendsViewState): AddFriendsViewState {
        return when (kind) {
            0 -> {
                state.copy(schoolmates = owner.schoolmates)
            }

            else -> {
                state.copy(schoolmates = owner.schoolmates)
            }
        }
    }
}
