// Stand-in for Stream Chat Compose's channel actions (not served by any registry): what the user picked
// in a channel's options menu.
package io.getstream.chat.android.compose.state.channels.list

import io.getstream.chat.android.models.Channel

sealed class ChannelAction {
    abstract val channel: Channel
}

data class ViewInfo(override val channel: Channel) : ChannelAction()
data class MuteChannel(override val channel: Channel) : ChannelAction()
data class UnmuteChannel(override val channel: Channel) : ChannelAction()
data class LeaveGroup(override val channel: Channel) : ChannelAction()
data class DeleteConversation(override val channel: Channel) : ChannelAction()
