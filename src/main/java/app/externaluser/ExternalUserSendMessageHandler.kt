package app.externaluser

import app.chat.client.ChatRepository
import network.errors.Success

/**
 * "Message" on another user's profile: the direct (1:1) channel with that user, created by the
 * backend (which returns the existing one for a pair that already has it).
 */
class ExternalUserSendMessageHandler(private val streamRepository: ChatRepository) {
    /** The channel id, or null when the backend refused or could not be reached. */
    suspend fun createChannel(userId: String): String? =
        (streamRepository.createChannel(true, listOf(userId)) as? Success)?.value as? String
}
