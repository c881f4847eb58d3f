/*
 * Turns a fixed case id into one chat action. The handler is a one-argument function, so each
 * branch casts the untyped input to the ChatModel or String it needs. It then sends an event to
 * the view model, launches a suspend block in its scope, or logs analytics first.
 */
package app.chat7

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChatActionHandler(
    private val viewModel: ChatViewModel,
    private val caseId: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        // The case id is set once in the constructor, so an instance runs the same branch on every
        // call; ids outside 0 to 9, for example 12, reach the else branch and select the message.
        when (caseId) {
            0 -> {
                val message = input as ChatModel
                viewModel.sendEvent(CompletionRequestData(message))
            }

            1 -> {
                val imageUrl = input as String
                // Image work runs as a coroutine in viewModelScope, so it ends when the view model
                // is cleared and does not block invoke.
                viewModel.viewModelScope.launch(block = LoadImageDetailSuspend(viewModel, imageUrl))
            }

            2 -> {
                val value = input as String
                viewModel.sendEvent(DocumentType(value))
            }

            3 -> {
                val imageUrl = input as String
                viewModel.viewModelScope.launch(block = OpenImageDialogSuspend(viewModel, imageUrl))
            }

            4 -> {
                val imageUrl = input as String
                viewModel.viewModelScope.launch(block = LoadImageSuspend(viewModel, imageUrl))
            }

            5 -> {
                val text = input as String
                viewModel.onSpeak(text)
            }

            6 -> {
                val message = input as ChatModel
                val event = ActionType.CopyMessage
                val pairs = mapOf(AnalyticsParam.Personality to message.personality)
                viewModel.analytics.logEvent(event, pairs)
                viewModel.sendEvent(MessageCopied)
            }

            7 -> {
                val message = input as ChatModel
                val event = ActionType.ShareMessage
                val pairs = mapOf(AnalyticsParam.Personality to message.personality)
                viewModel.analytics.logEvent(event, pairs)
                viewModel.sendEvent(ChatAction(message))
            }

            8 -> {
                val message = input as ChatModel
                val event = ActionType.ReportMessage
                val pairs = mapOf(
                    AnalyticsParam.Personality to message.personality,
                    AnalyticsParam.Text to message.text,
                    AnalyticsParam.MessageId to (message.messageId ?: "")
                )
                // Reporting only logs; unlike the copy and share branches, it sends no event to
                // the view model.
                viewModel.analytics.logEvent(event, pairs)
            }

            9 -> {
                val message = input as ChatModel
                viewModel.analytics.logAction(OpenEditMessage.editMessageStart, message.toParams())
                viewModel.sendEvent(OpenEdit(message))
            }

            else -> {
                val message = input as ChatModel
                viewModel.sendEvent(MessageSelected(message))
            }
        }
    }
}
