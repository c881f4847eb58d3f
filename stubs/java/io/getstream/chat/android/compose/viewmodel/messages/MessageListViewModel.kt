// Stand-in for Stream Chat Compose's MessageListViewModel (not served by any registry): the message
// list's poll actions, run through the ChatClient.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote
import io.getstream.result.Result
import io.getstream.result.call.Call
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MessageListViewModel(val chatClient: ChatClient) : ViewModel() {
    private val mutableErrors = MutableStateFlow<List<String>>(emptyList())

    /** Messages of the requests that failed, oldest first. */
    val errors: StateFlow<List<String>> = mutableErrors

    /** Votes for [option] in the [poll] of [message] as the connected user. */
    fun castVote(message: Message, poll: Poll, option: Option) =
        launchCall { chatClient.castPollVote(message.id, poll.id, option) }

    /** Takes back the connected user's [vote] in the [poll] of [message]. */
    fun removeVote(message: Message, poll: Poll, vote: Vote) =
        launchCall { chatClient.removePollVote(message.id, poll.id, vote) }

    private fun launchCall(call: () -> Call<*>) {
        viewModelScope.launch {
            val result = call().await()
            if (result is Result.Failure) mutableErrors.value = mutableErrors.value + result.value.message
        }
    }
}
