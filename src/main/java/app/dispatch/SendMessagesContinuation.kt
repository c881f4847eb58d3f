/*
 * Deletes the selected messages from the message store in one batch call and then marks the
 * message-actions view as dismissed; with nothing selected it returns and leaves the view open.
 */
package app.dispatch

class SendMessagesContinuation(
    private val viewModel: MessageActionsViewModel,
) {
    suspend operator fun invoke() {
        val selectedItems = viewModel.selectedItems
        if (selectedItems.isEmpty()) return
        val ids = selectedItems.map { it.id }
        val chatId = selectedItems.firstOrNull()?.chatId ?: ""
        viewModel.chatRepository.messageDao.deleteMessages(chatId, ids, false)
        viewModel.updateViewState { (it as MessageActionsViewState).copy(isDismissed = true) }
    }
}
