package app.screen.session

class ItemListUpdater(
    val owner: ScreenViewModel,
    val kind: Int,
) : (AttachmentDialogs) -> AttachmentDialogs {
    /**
     * Both branches copy the owner's current items into the given state; kind does not change the
     * result.
     */
    override fun invoke(state: AttachmentDialogs): AttachmentDialogs {
        return when (kind) {
            0 -> {
                state.copy(items = owner.items)
            }

            else -> {
                state.copy(items = owner.items)
            }
        }
    }
}
