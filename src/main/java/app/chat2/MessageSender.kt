/*
 * Routes composer messages through ChatDocumentsManager. MessageSender notifies the manager and
 * then prompts its repository. DocumentSession wraps that same send in the manager's
 * retryWithBackoff.
 */
package app.chat2

import app.requests.MessageRequest
import network.errors.AvatarResult

/** Sends, edits and loads the composer's text messages through the chat repository. */
class MessageSender(private val manager: ChatDocumentsManager) {
    suspend fun send(message: MessageRequest, isWebSearchEnabled: Boolean): AvatarResult {
        // The manager is told before the prompt goes out, so its hook runs even when sendPrompt
        // fails.
        manager.onMessageSending(message.personalityId)
        return manager.chatRepository.sendPrompt(message.personalityId, message.text, null, isWebSearchEnabled)
    }

    /**
     * Compares the id with each message id as text; when nothing matches, the result is null.
     */
    suspend fun load(id: String) =
        manager.chatRepository.messageDao.getAllMessages().firstOrNull { it.messageId.toString() == id }

    suspend fun edit(messageId: Long, text: String, isWebSearchEnabled: Boolean) {
        manager.chatRepository.retryMessage(messageId, text, isWebSearchEnabled)
    }
}

/** Questions about the open document, sent while the document still gives context. */
class DocumentSession(private val manager: ChatDocumentsManager) {
    var document: java.io.File? = null

    suspend fun ask(documentId: String?, message: MessageRequest): AvatarResult {
        val send: suspend () -> AvatarResult = { manager.messageSender.send(message, false) }
        // One send serves both branches, so retryWithBackoff issues the same request either way,
        // always with web search off.
        return manager.retryWithBackoff(documentId == null, send, send)
    }
}
