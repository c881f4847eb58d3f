// Stand-in for Stream Chat Compose's ChannelListViewModel (not served by any registry): the channel
// list's actions, run through the ChatClient.
package io.getstream.chat.android.compose.viewmodel.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.state.channels.list.ChannelAction
import io.getstream.chat.android.models.Channel
import io.getstream.result.Result
import io.getstream.result.call.Call
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChannelListViewModel(val chatClient: ChatClient) : ViewModel() {
    private val mutableSelectedChannel = MutableStateFlow<Channel?>(null)
    private val mutableActiveAction = MutableStateFlow<ChannelAction?>(null)
    private val mutableErrors = MutableStateFlow<List<String>>(emptyList())

    /** The channel whose options are shown, if any. */
    val selectedChannel: StateFlow<Channel?> = mutableSelectedChannel

    /** An action waiting for the user's confirmation, if any. */
    val activeChannelAction: StateFlow<ChannelAction?> = mutableActiveAction

    /** Messages of the requests that failed, oldest first. */
    val errors: StateFlow<List<String>> = mutableErrors

    fun selectChannel(channel: Channel?) {
        mutableSelectedChannel.value = channel
    }

    /** Actions other than mute/unmute/leave/delete (e.g. ViewInfo) wait until the screen handles them. */
    fun performChannelAction(channelAction: ChannelAction) {
        mutableSelectedChannel.value = channelAction.channel
        mutableActiveAction.value = channelAction
    }

    /** Closes the options menu and drops the pending action. */
    fun dismissChannelActions() {
        mutableSelectedChannel.value = null
        mutableActiveAction.value = null
    }

    fun muteChannel(channel: Channel) = launchCall { chatClient.channel(channel.cid).mute() }

    fun unmuteChannel(channel: Channel) = launchCall { chatClient.channel(channel.cid).unmute() }

    /** Removes the connected user from the channel's members. */
    fun leaveGroup(channel: Channel) {
        val me = chatClient.getCurrentUser() ?: return
        launchCall { chatClient.channel(channel.cid).removeMembers(listOf(me.id)) }
    }

    fun deleteConversation(channel: Channel) = launchCall { chatClient.channel(channel.cid).delete() }

    private fun launchCall(call: () -> Call<*>) {
        mutableSelectedChannel.value = null
        mutableActiveAction.value = null
        viewModelScope.launch {
            val result = call().await()
            if (result is Result.Failure) mutableErrors.value = mutableErrors.value + result.value.message
        }
    }
}
