/*
 * Each call builds a fresh ChannelNameUpdateAction holding this use case, the new name and the
 * channel id, then runs it.
 */
package usecases

import app.chat.sync.ChannelNameUpdateAction
import clients.GetConnectedClientUseCase

/**
 * Renames a group chat: waits on [clientUseCase] for the connected chat client and sets the
 * channel's name (ChangeGroupNameViewModel runs it).
 */
class ChangeGroupNameUseCase(val clientUseCase: GetConnectedClientUseCase) {
    suspend operator fun invoke(name: String, cid: String) = ChannelNameUpdateAction(this, name, cid)()
}
