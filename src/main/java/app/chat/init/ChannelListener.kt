/*
 * Adapts a repository into a Channel callback that forwards each channel to handleChannel.
 */
package app.chat.init

import app.flow.ChatRepository
import io.getstream.chat.android.models.Channel

private class ChannelListener(
    private val handler: ChatRepository,
) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        handler.handleChannel(channel)
    }
}
