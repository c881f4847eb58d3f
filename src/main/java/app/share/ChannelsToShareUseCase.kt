/*
 * Turns the fetched Stream channels into pickable chat rows and emits one list each time the flow
 * is collected. A failed fetch, or one whose value is not a list, yields an empty list.
 */
package app.share

import app.chat.sync.FetchGetStreamChannelsUseCase
import app.solvilia.Channel
import app.solvilia.ChatChannel
import io.getstream.chat.android.models.Channel as StreamChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.errors.Success

/**
 * The user's group chats (those shared with at least one other member) as rows to pick, to open
 * one or, while sharing, to send to; none when they can't be fetched.
 */
class ChannelsToShareUseCase(private val fetchChannels: FetchGetStreamChannelsUseCase) {
    operator fun invoke(isShare: Boolean): Flow<List<ChatChannel>> = flow {
        @Suppress("UNCHECKED_CAST")
        val channels = ((fetchChannels(1) as? Success)?.value as? List<StreamChannel>).orEmpty()
        emit(channels.map { Channel(it.id, name(it), it.image) })
    }

    /**
     * A named channel keeps its name. An unnamed one is labelled by its members joined with
     * commas, each by user name, or by user id when the name is empty. For example, members named
     * "A" and an unnamed "u7" give "A, u7".
     */
    private fun name(channel: StreamChannel): String =
        channel.name.ifEmpty { channel.members.joinToString(", ") { it.user.name.ifEmpty { it.user.id } } }
}
