/*
 * Builds a ReportMessageRequest from the message, sender and channel ids and sends it through the
 * repository's streamApi.
 */
package app.chat.sync

import app.chat.client.ChatRepository
import co.landero.luzia.core.sharing.data.model.ReportMessageRequest

/**
 * Reports a chat message to the API's moderation (reportMessageUseCase.report, called on
 * StreamChatDetailViewModel's OnFlagMessage): the message, its sender and the chat it is in.
 */
class ReportMessageUseCase(private val streamRepository: ChatRepository) {
    suspend fun report(messageId: String, userId: String, cid: String?) {
        // The call's result is not returned, and a null cid is passed on as it is.
        streamRepository.streamApi.reportMessage(ReportMessageRequest(messageId, userId, cid))
    }
}
