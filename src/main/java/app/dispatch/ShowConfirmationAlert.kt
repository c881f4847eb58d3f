/*
 * Handles a confirmed delete of the selected messages. It tracks an analytics event tagged with
 * the source confirmation-alert, and only when some messages are selected does it delete each one
 * by id and dismiss the view.
 */
package app.dispatch

import analytics.AnalyticsParam
import app.chat.actions2.DeleteMessagesConfirmedAction
import app.chat.ui8.ChatUiUtils

class ShowConfirmationAlert(
    private val viewModel: MessageActionsViewModel,
) {
    suspend operator fun invoke() {
        val analytics = viewModel.analytics
        val event = DeleteMessagesConfirmedAction.DeleteMessagesConfirmed
        val selectedItems = viewModel.selectedItems
        val chatId = selectedItems.firstOrNull()?.chatId ?: ""
        val message = selectedItems.firstOrNull()
        // The single message id comes from the first item's content, while messageIds is every
        // selected id turned into list text, e.g. "[a, b]".
        val messageId = message?.content?.id ?: ""
        val messageIds = selectedItems.map { it.id }.toString()
        val payload = ChatUiUtils.buildMessageParams(
            chatId = chatId,
            messageId = messageId,
            messageIds = messageIds,
        )
        payload[AnalyticsParam.Source] = "confirmation-alert"
        // The event is tracked even when nothing is selected, with empty chat and message ids and
        // "[]".
        analytics.trackAction(event, payload)
        when {
            selectedItems.isEmpty() -> Unit
            else -> {
                val database = viewModel.chatRepository.messageDao
                // Deletes only the selected messages.
                selectedItems.forEach { database.deleteMessageById(it.id) }
                viewModel.updateViewState { (it as MessageActionsViewState).copy(isDismissed = true) }
            }
        }
    }
}
