/*
 * Creates a new group chat through ChannelManager.
 */
package app.channel

import app.chat.sync.ChannelManager
import network.errors.AvatarResult

/** Makes a new group chat holding only the user; the success value is its cid. */
class CreateChannelUseCase(private val channelManager: ChannelManager) {
    /**
     * Passes empty strings, empty lists and null, and returns the manager's result as it is.
     */
    suspend operator fun invoke(): AvatarResult = channelManager.createChannel("", emptyList(), null, emptyList())
}
