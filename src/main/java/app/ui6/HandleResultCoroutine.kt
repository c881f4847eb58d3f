/*
 * Opens the chosen chat: a Channel opens by its own id, while a Mate first gets a chat id from the
 * repository.
 */
package app.ui6

import app.chat5.Channel
import app.solvilia.ChatChannel
import app.solvilia.Mate

 internal class HandleResultCoroutine(private val channel: ChatChannel,
     private val viewModel:NewChatViewModel) {
     suspend operator fun invoke() {
        when (channel) {
           is Channel -> {
                viewModel.sendEvent(NewChatNavEvent.OpenChannel(channel.id))
               viewModel.trackChannelSelection(channel)
            }

            is Mate -> {
                val chatId = viewModel.repository.invoke(channel.id)
                // A null chat id skips navigation, but the selection is still tracked below.
                chatId?.let { viewModel.sendEvent(NewChatNavEvent.OpenChannel(chatId)) }
                viewModel.trackChannelSelection(channel)
            }
        }
    }
}
