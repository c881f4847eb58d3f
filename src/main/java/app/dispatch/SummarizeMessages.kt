/*
 * Builds share text for a list of messages. It turns loading on, asks the sharing repository for
 * text for the chat, and on failure builds a plain transcript from the messages itself. Loading is
 * then turned off and the text is sent to the store as a NativeShare event.
 */
package app.dispatch

import app.chat3.MessageMapper
import app.solvilia.AIMessage
import app.solvilia.ImageMessage
import app.solvilia.NamedItem
import app.solvilia.UserMessage
import chat.message.ChatModel
import network.errors.Success
import network.errors.Failure

class SummarizeMessages(
    private val viewModel: MessageActionsViewModel,
    private val messages: List<ChatModel>,
) {
    suspend operator fun invoke() {
        viewModel.updateViewState { (it as MessageActionsViewState).copy(isLoading = true) }
        // The chat id comes from the first message, or is empty when the list is empty.
        val chatId = messages.firstOrNull()?.chatId ?: ""
        val aiMessages = MessageMapper.toShareItems(messages)
        val summary = when (val result = viewModel.sharingRepository.getShareText(chatId, aiMessages)) {
            is Failure -> {
                val failed = MessageMapper.toShareItems(messages)
                val state = viewModel.viewStateStore.state.value as MessageActionsViewState
                // With no profile the user label is empty, giving lines such as "\n : text".
                val username = state.profile?.username
                val userName = username ?: ""
                val sb = StringBuilder()
                // A single item is shared as its bare name, with no speaker label.
                if (failed.size == 1) {
                    val first = failed.first() as NamedItem
                    sb.append(first.name)
                } else {
                    // Each AI line reads "\nNova : text" and each user line "\n<username> : text",
                    // so the text starts with a newline; images and empty names are skipped.
                    for (item in failed) {
                        when (item) {
                            is AIMessage -> {
                                val shouldAppend = item.name.length > 0
                                if (shouldAppend) {
                                    sb.append("\nNova : " + item.name)
                                }
                            }
                            is ImageMessage -> Unit
                            is UserMessage -> {
                                val name = item.name
                                val shouldAppend = name.length > 0
                                if (shouldAppend) {
                                    sb.append("\n" + userName + " : ${item.name}")
                                }
                            }
                        }
                    }
                }
                sb.toString()
            }
            is Success -> result.value as String
        }
        viewModel.updateViewState { (it as MessageActionsViewState).copy(isLoading = false) }
        val event = NativeShare(summary)
        viewModel.store.send(event)
    }
}
